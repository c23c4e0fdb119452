/*
 * Maps each key to a list of values, keeping keys in first-insertion order and each key's values
 * in the order they were added. A key's list is created on its first add.
 */
package com.flurry.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of values per key.
 */
public class hs<K, V> {
	private final Map<K, List<V>> a = new LinkedHashMap<>();

	/**
	 * Returns the key's list, empty when the key has none.
	 */
	public List<V> a(K key) {
		List<V> values = a.get(key);
		// For a missing key the empty list returned is immutable, so values must be added through
		// a(key, value).
		return values != null ? values : Collections.<V>emptyList();
	}

	public void a(K key, V value) {
		List<V> values = a.get(key);
		if (values == null) {
			values = new ArrayList<>();
			a.put(key, values);
		}
		values.add(value);
	}

	/**
	 * Appends every list of another set after this set's own.
	 */
	public void a(hs<K, V> other) {
		// A null other changes nothing. Each value goes through a(key, value), so this set's
		// values stay ahead of the other's.
		if (other != null) {
			for (Map.Entry<K, List<V>> entry : other.a.entrySet()) {
				for (V value : entry.getValue()) {
					a(entry.getKey(), value);
				}
			}
		}
	}
}
