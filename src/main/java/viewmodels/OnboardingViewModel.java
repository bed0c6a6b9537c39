package viewmodels;

/** Step-two variable of the charging onboarding layout; its binding takes it but reads nothing from it. */
public class OnboardingViewModel {
}
