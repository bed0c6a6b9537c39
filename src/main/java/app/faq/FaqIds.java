/*
 * Builds string keys shaped faq_<group>_<child>, optionally followed by _view, _down or _up. For
 * example, group 2 and child 5 give faq_2_5 and faq_2_5_up.
 */
package app.faq;

/** Holds helper methods that build FAQ keys from two indices.
 */
public abstract class FaqIds {

    public static String faqId(int groupPosition, int childPosition) {
        return "faq_" + groupPosition + "_" + childPosition;
    }

    public static String faqViewId(int groupPosition, int childPosition) {
        return "faq_" + groupPosition + "_" + childPosition + "_view";
    }

    public static String faqDownId(int groupPosition, int childPosition) {
        return "faq_" + groupPosition + "_" + childPosition + "_down";
    }

    public static String faqUpId(int groupPosition, int childPosition) {
        return "faq_" + groupPosition + "_" + childPosition + "_up";
    }

}
