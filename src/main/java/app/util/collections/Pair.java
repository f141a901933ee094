/*
 * A mutable, Serializable holder of two values with value-based equals and hashCode;
 * CollectionUtils2 uses it to hold (field, ascending) sort keys.
 */
package app.util.collections;

import java.io.Serializable;

public class Pair<X, Y> implements Serializable {

	public X first;
	public Y second;

	public Pair(X first, Y second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// The classes must match exactly, so an instance of a Pair subclass is equal only to
		// itself.
		if (Pair.class != obj.getClass()) {
			return false;
		}
		@SuppressWarnings("unchecked")
		Pair<X, Y> o = (Pair<X, Y>) obj;
		if (first == null) {
			if (o.first != null) {
				return false;
			}
		} else if (!first.equals(o.first)) {
			return false;
		}
		if (second == null) {
			if (o.second != null) {
				return false;
			}
		} else if (!second.equals(o.second)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int prime = 31;
		int result = 1;
		// With both fields null the hash is 31 * (31 * 1 + 0) + 0 = 961; null components count as
		// 0, which keeps the hash consistent with equals.
		result = prime * result + ((first == null) ? 0 : first.hashCode());
		result = prime * result + ((second == null) ? 0 : second.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "";
	}
}
