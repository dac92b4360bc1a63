/*
 * Value holding a link source name and an applink flag. Its toString gives, for example,
 * "Applink(ads)", or just "Unclassified" when the flag is false and the name is null.
 */
package app.events;

public final class LinkSource {

    public final String name;
    public final boolean applink;

    public LinkSource(String name, boolean applink) {
        this.name = name;
        this.applink = applink;
    }

    @Override
    public String toString() {
        String result = this.applink ? "Applink" : "Unclassified";
        if (this.name != null) {
            result += "(" + this.name + ")";
        }
        return result;
    }
}
