// Stand-in for the Batch SDK configuration: only holds the API key it is given.
package com.batch.android;

public final class Config {

	final String apiKey;

	public Config(String apiKey) {
		this.apiKey = apiKey;
	}
}
