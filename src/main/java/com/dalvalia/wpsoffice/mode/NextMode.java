/*
 * Two independent flags. For example, (false, true) reports a right answer without asking to
 * advance.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * Event: a question was answered; {@code right} tells whether correctly and
 * {@code nextMode} asks to move on to the next one.
 */
public class NextMode {
    private boolean nextMode;
    private boolean right;

    public NextMode(boolean nextMode, boolean right) {
        this.nextMode = nextMode;
        this.right = right;
    }

    public boolean isNextMode() {
        return nextMode;
    }

    public boolean isRight() {
        return right;
    }
}
