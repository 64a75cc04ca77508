// Stand-in for chihane's JD-style address selector (jdaddressselector), which no registry serves: a region level.
package chihane.jdaddressselector.model;

/** One street of the region data; name is what the picker shows and hands back. */
public class Street {
    public String name;
}
