/* Stand-in for the ConvenientBanner library's page holder interface (not served by any registry): creates a banner page view and binds data to it. Only the members this app calls. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    /** Creates the page view. */
    View createView(Context context);

    /** Binds the data item at the given (real) position to the page view. */
    void UpdateUI(Context context, int position, T data);
}
