/*
 * Mutable pair of title and body text.
 */
package se.obtelix.pbolaget.android.service.models;

public class Message {
    public String title;
    public String body;
}
