package de.tormetix.android.golocal.api;

import java.util.List;

/**
 * Data class for the validation of a new review. This type of server response does not hold the review itself but
 * instead just a "reviewDraftId".
 *
 * Additional information in case of an error is provided by the errors array.
 * For example, it says which fields were incorrectly filled.
 */
public class ReviewDraftResponse {
    /**
     * Incentive progress returned with a draft. If never set, the ints read 0 and the flag reads
     * false.
     */
    public static class Achievement {
        private String incentiveName;
        private boolean reachedIncentive;
        private int stepsToIncentive;
        private int points;

        public String getIncentiveName() {
            return incentiveName;
        }

        public void setIncentiveName(String incentiveName) {
            this.incentiveName = incentiveName;
        }

        public boolean isReachedIncentive() {
            return reachedIncentive;
        }

        public void setReachedIncentive(boolean reachedIncentive) {
            this.reachedIncentive = reachedIncentive;
        }

        public int getStepsToIncentive() {
            return stepsToIncentive;
        }

        public void setStepsToIncentive(int stepsToIncentive) {
            this.stepsToIncentive = stepsToIncentive;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }
    }

    /**
     * Identifier of the validated draft, which this response carries instead of the review itself.
     */
    private String reviewDraftId;
    /**
     * The getter and setter are isReview and setReview, unlike the other getX/setX pairs.
     */
    private boolean isReview;
    private Achievement achievement;
    /**
     * Stays null until setErrors is called, so getErrors can return null as well as an empty list.
     */
    private List<ReviewDraftError> errors;

    public String getReviewDraftId() {
        return reviewDraftId;
    }

    public void setReviewDraftId(String reviewDraftId) {
        this.reviewDraftId = reviewDraftId;
    }

    public boolean isReview() {
        return isReview;
    }

    public void setReview(boolean review) {
        isReview = review;
    }

    public Achievement getAchievement() {
        return achievement;
    }

    public void setAchievement(Achievement achievement) {
        this.achievement = achievement;
    }

    public List<ReviewDraftError> getErrors() {
        return errors;
    }

    public void setErrors(List<ReviewDraftError> errors) {
        this.errors = errors;
    }
}
