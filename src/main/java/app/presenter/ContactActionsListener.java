/*
 * Adds no members, so it is ContactActionListener under another name.
 */
package app.presenter;

public interface ContactActionsListener extends ContactActionListener {}
