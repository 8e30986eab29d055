/* Stand-in for the ConvenientBanner library's page holder interface (not served by any registry): creates a banner page view and binds data to it. Only the members this app calls. */
package com.bigkoo.convenientbanner.a;

import android.content.Context;
import android.view.View;

public interface b_2<T> {

    /** Creates the page view. */
    View a(Context context);

    /** Binds the data item at the given (real) position to the page view. */
    void a(Context context, int position, T data);
}
