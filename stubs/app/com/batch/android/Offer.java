// Stand-in for a Batch SDK offer: its features and its additional parameters.
package com.batch.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Offer {

	private final List<Feature> features;
	private final Map<String, String> parameters;

	/** Only tests build offers; the stand-in service never does. */
	public Offer(List<Feature> features, Map<String, String> parameters) {
		this.features = Collections.unmodifiableList(new ArrayList<Feature>(features));
		this.parameters = Collections.unmodifiableMap(new HashMap<String, String>(parameters));
	}

	public List<Feature> getFeatures() {
		return features;
	}

	public Map<String, String> getOfferAdditionalParameters() {
		return parameters;
	}
}
