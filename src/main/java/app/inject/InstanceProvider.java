/*
 * Marker interface that adds nothing to the provider type it extends.
 */
package app.inject;

import api.provider.ShowablePopup;

public interface InstanceProvider<T> extends ShowablePopup<T> {
}
