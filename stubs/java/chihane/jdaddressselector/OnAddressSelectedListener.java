// Stand-in for chihane's JD-style address selector (jdaddressselector), which no registry serves: its callback.
package chihane.jdaddressselector;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

/** Called once a region is chosen down to its last level; a level the region lacks is null. */
public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
