/*
 * Holds a filter's name, read by AdapterFilter through getFilterName, and a second string set at
 * construction.
 */
package com.norreren.camera_selfie_expert.Items;

public class FilterItems {
    private String filterName, filterPosition;

    public FilterItems(String filterName, String filterPosition) {
        this.filterName = filterName;
        this.filterPosition = filterPosition;
    }

    public String getFilterName() {
        return filterName;
    }
}
