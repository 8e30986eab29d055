/* Stand-in for the ConvenientBanner library's holder creator interface (not served by any registry): makes a new page holder. Only the members this app calls. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    /** Creates a new page holder. */
    Holder createHolder();
}
