// Stand-in for the Facebook SDK's app event: a name and its parameters.
package core;

import android.os.Bundle;

public record AppEvent(String name, Bundle parameters) {
}
