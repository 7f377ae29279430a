// Stand-in for Toasty (es.dmoral.toasty, styled toasts; its AAR is not served here): each kind
// returns a plain short Toast with the message.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Unstyled here, unlike Toasty's colored toast with an icon.
 */
public class Toasty {
    public static Toast warning(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
