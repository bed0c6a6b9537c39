package presenters;

/** Step-one variable of the charging onboarding layout; its binding takes it but reads nothing from it. */
public class OnboardingPresenter {
}
