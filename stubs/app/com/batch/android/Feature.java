// Stand-in for a Batch SDK offer feature: a reference string.
package com.batch.android;

public final class Feature {

	private final String reference;

	public Feature(String reference) {
		this.reference = reference;
	}

	public String getReference() {
		return reference;
	}
}
