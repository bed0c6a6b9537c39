package app.validation;

/**
 * Which of the password rules a password meets: at least 8 characters, a digit, a letter.
 */
public final class ValidationState {
    public final boolean firstRequirementMet;
    public final boolean secondRequirementMet;
    public final boolean thirdRequirementMet;
    public final boolean allRequirementsMet;
    public final boolean valid;

    public ValidationState(boolean firstRequirementMet, boolean secondRequirementMet, boolean thirdRequirementMet) {
        this.firstRequirementMet = firstRequirementMet;
        this.secondRequirementMet = secondRequirementMet;
        this.thirdRequirementMet = thirdRequirementMet;
        this.allRequirementsMet = firstRequirementMet && secondRequirementMet && thirdRequirementMet;
        this.valid = allRequirementsMet;
    }
}
