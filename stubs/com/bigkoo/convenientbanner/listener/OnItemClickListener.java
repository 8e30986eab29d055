/* Stand-in for the ConvenientBanner library's item click listener (not served by any registry). Only the members this app calls. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
