package de.tormetix.android.models;

/**
 * One entry of the subject (what) suggestions. The list shows and hands on the subject.
 */
public class SubjectSuggestion {
    private final String subject;

    public SubjectSuggestion(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    @Override
    public String toString() {
        return subject;
    }
}
