// Stand-in for the androidx activity type that url_launcher launches from.
package S;

import android.content.Intent;

public interface x_2 {
    void startActivity(Intent intent);
}
