// Stand-in for AndroidX's synchronous activity result: a result known without launching anything.
package androidx.fragment.app;

public class m_2 {
    public final Object a;

    public m_2(Object a) {
        this.a = a;
    }
}
