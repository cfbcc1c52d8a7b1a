package com.pelmerel.futiletiles.scores;

public class StarRating {
	
	public int stars = 0;
	
	/** Raises the star count to match the score; never lowers it. */
	public final void updateStars(int score) {
		// A score of 80 gives 3 stars; a later score of 30 keeps 3.
		if (score >= 150)
			stars = 5;
		else if (stars < 5) {
			if (score >= 100)
				stars = 4;
			else if (stars < 4) {
				if (score >= 75)
					stars = 3;
				else if (stars < 3) {
					if (score >= 50)
						stars = 2;
					else if (stars < 2) {
						if (score >= 25)
							stars = 1;
					}
				}
			}
		}
	}
	
}
