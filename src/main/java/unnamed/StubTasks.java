/*
 * Groups independent helpers of five kinds: static methods that print one decoded string each, and
 * methods that always throw an unchecked exception wrapping a checked one. It also has methods
 * that compare successive clock reads and print one of three decoded strings, methods that return
 * the current time as a Date, and fixed ten-step empty loops. The class has no fields, so its
 * instance methods share no state and can be called in any order.
 */
package unnamed;

import java.util.Date;

public class StubTasks {

    /**
     * Ignores args and prints the string that StringTable.decode returns, followed by a line
     * separator.
     */
    public static void printAlert(String[] args) {
        System.out.println(StringTable.decode(""));
    }

    /**
     * Like printAlert, it never reads args, so a null or empty array is accepted.
     */
    public static void printBanner(String[] args) {
        System.out.println(StringTable.decode(""));
    }

    public static void printLabel(String[] args) {
        System.out.println(StringTable.decode(""));
    }

    public static void printTip(String[] args) {
        System.out.println(StringTable.decode(""));
    }

    public static void printLine(String[] args) {
        System.out.println(StringTable.decode(""));
    }

    public static void printMenu(String[] args) {
        System.out.println(StringTable.decode(""));
    }

    public static void printNote(String[] args) {
        System.out.println(StringTable.decode(""));
    }

    /**
     * Never returns normally. The checked Exception is caught at once and rethrown as the cause of
     * a RuntimeException, so callers need no throws clause and can reach the original through
     * getCause.
     */
    public void throwWrappedA() {
        try {
            throw new Exception(StringTable.decode(""));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Each call builds a new Date holding the current time to the millisecond, so two calls may
     * return equal or differing values.
     */
    public Date createStampA() {
        return new Date();
    }

    /**
     * Uses the same wrap-and-rethrow as throwWrappedA; the thrown RuntimeException always carries
     * an Exception cause built from the decoded message.
     */
    public void throwWrappedB() {
        try {
            throw new Exception(StringTable.decode(""));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void throwWrappedC() {
        try {
            throw new Exception(StringTable.decode(""));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void throwWrappedD() {
        try {
            throw new Exception(StringTable.decode(""));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void throwWrappedE() {
        try {
            throw new Exception(StringTable.decode(""));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Takes a first clock read, then picks a branch. Each condition makes its own fresh call to
     * currentTimeMillis, so up to three reads are compared with time1.
     */
    public void verifyClockA() {
        long time1 = System.currentTimeMillis();
        // Example: with time1 = 1000, a second read of 999 (clock set back) takes this branch.
        // Reads of 1000 and then 1000 take the middle branch. Reads of 1000 and then 1001 fall
        // through to the last branch, even though the first two reads matched.
        if (System.currentTimeMillis() < time1) {
            System.out.println(StringTable.decode(""));
        } else if (System.currentTimeMillis() == time1) {
            System.out.println(StringTable.decode(""));
        } else {
            System.out.println(StringTable.decode(""));
        }
    }

    /**
     * Works like createStampA; the Date is not cached, so it reflects the moment this method runs.
     */
    public Date createStampC() {
        return new Date();
    }

    public void throwWrappedF() {
        try {
            throw new Exception(StringTable.decode(""));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Repeats the verifyClockA comparison with its own local. currentTimeMillis follows the system
     * clock, so the first branch can run if the clock is adjusted backwards.
     */
    public void verifyClockB() {
        long time2 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time2) {
            System.out.println(StringTable.decode(""));
        } else if (System.currentTimeMillis() == time2) {
            System.out.println(StringTable.decode(""));
        } else {
            System.out.println(StringTable.decode(""));
        }
    }

    /**
     * Always throws, so nothing after a call to it in the same block runs.
     */
    public void throwWrappedG() {
        try {
            throw new Exception(StringTable.decode(""));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void throwWrappedH() {
        try {
            throw new Exception(StringTable.decode(""));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Exactly one of the three prints runs per call.
     */
    public void verifyClockC() {
        long time3 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time3) {
            System.out.println(StringTable.decode(""));
        } else if (System.currentTimeMillis() == time3) {
            System.out.println(StringTable.decode(""));
        } else {
            System.out.println(StringTable.decode(""));
        }
    }

    public void verifyClockD() {
        long time4 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time4) {
            System.out.println(StringTable.decode(""));
        } else if (System.currentTimeMillis() == time4) {
            System.out.println(StringTable.decode(""));
        } else {
            System.out.println(StringTable.decode(""));
        }
    }

    public void verifyClockE() {
        long time5 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time5) {
            System.out.println(StringTable.decode(""));
        } else if (System.currentTimeMillis() == time5) {
            System.out.println(StringTable.decode(""));
        } else {
            System.out.println(StringTable.decode(""));
        }
    }

    public void verifyClockF() {
        long time6 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time6) {
            System.out.println(StringTable.decode(""));
        } else if (System.currentTimeMillis() == time6) {
            System.out.println(StringTable.decode(""));
        } else {
            System.out.println(StringTable.decode(""));
        }
    }

    public void verifyClockG() {
        long time7 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time7) {
            System.out.println(StringTable.decode(""));
        } else if (System.currentTimeMillis() == time7) {
            System.out.println(StringTable.decode(""));
        } else {
            System.out.println(StringTable.decode(""));
        }
    }

    public void verifyClockH() {
        long time8 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time8) {
            System.out.println(StringTable.decode(""));
        } else if (System.currentTimeMillis() == time8) {
            System.out.println(StringTable.decode(""));
        } else {
            System.out.println(StringTable.decode(""));
        }
    }

    public void verifyClockI() {
        long time9 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time9) {
            System.out.println(StringTable.decode(""));
        } else if (System.currentTimeMillis() == time9) {
            System.out.println(StringTable.decode(""));
        } else {
            System.out.println(StringTable.decode(""));
        }
    }

    public void verifyClockJ() {
        long time10 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time10) {
            System.out.println(StringTable.decode(""));
        } else if (System.currentTimeMillis() == time10) {
            System.out.println(StringTable.decode(""));
        } else {
            System.out.println(StringTable.decode(""));
        }
    }

    /**
     * Same as throwWrappedA; a new Exception and RuntimeException are created on every call.
     */
    public void throwWrappedI() {
        try {
            throw new Exception(StringTable.decode(""));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void throwWrappedJ() {
        try {
            throw new Exception(StringTable.decode(""));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void throwWrappedK() {
        try {
            throw new Exception(StringTable.decode(""));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns a fresh Date each time, so a caller can modify it without affecting what other calls
     * return.
     */
    public Date createStampD() {
        return new Date();
    }

    public Date createStampE() {
        return new Date();
    }

    public Date createStampF() {
        return new Date();
    }

    public Date createStampG() {
        return new Date();
    }

    public Date createStampH() {
        return new Date();
    }

    /**
     * Counts i from 0 to 9 with an empty body; it has no output, no return value and touches no
     * state.
     */
    public void spinA() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinB() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinC() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinD() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same ten-iteration empty loop as spinA.
     */
    public void spinE() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
