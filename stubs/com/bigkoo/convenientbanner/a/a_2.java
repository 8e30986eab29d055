/* Stand-in for the ConvenientBanner library's holder creator interface (not served by any registry): makes a new page holder. Only the members this app calls. */
package com.bigkoo.convenientbanner.a;

public interface a_2<T> {

    /** Creates a new page holder. */
    T a();
}
