/*
 * Holds stateless helpers of five kinds. Static printers ignore their arguments and output one
 * decoded string. Clock checks compare a first System.currentTimeMillis read with later reads and
 * print one of three decoded strings. Wrappers turn a checked Exception into a thrown
 * RuntimeException, Date factories return the current moment, and the remaining methods are empty
 * ten-iteration loops. The class has no fields, so calls are independent and may come in any
 * order.
 */
package unnamed;

import java.util.Date;

public class TimingChecks {

    /**
     * Never reads args, so any array, including null, is accepted; the only effect is one println
     * of the decoded string.
     */
    public static void printGreeting(String[] args) {
        System.out.println(StringTable.decode(""));
    }

    public static void printNotice(String[] args) {
        System.out.println(StringTable.decode(""));
    }

    public static void printWarning(String[] args) {
        System.out.println(StringTable.decode(""));
    }

    public static void printStatus(String[] args) {
        System.out.println(StringTable.decode(""));
    }

    public static void printBanner(String[] args) {
        System.out.println(StringTable.decode(""));
    }

    public static void printFooter(String[] args) {
        System.out.println(StringTable.decode(""));
    }

    public static void printSummary(String[] args) {
        System.out.println(StringTable.decode(""));
    }

    public static void printDetail(String[] args) {
        System.out.println(StringTable.decode(""));
    }

    public static void printReport(String[] args) {
        System.out.println(StringTable.decode(""));
    }

    /**
     * Last of the print helpers; like the others, it writes one line to standard output and
     * returns nothing.
     */
    public static void printHint(String[] args) {
        System.out.println(StringTable.decode(""));
    }

    /**
     * Returns a new Date set to the moment of the call, with millisecond precision.
     */
    public Date createTimestamp() {
        return new Date();
    }

    /**
     * Reads the clock once into time1, then classifies a later read as earlier (clock moved back),
     * same millisecond, or later.
     */
    public void verifyClockA() {
        long time1 = System.currentTimeMillis();
        // Each test calls currentTimeMillis again. With time1 = 5000, a read of 4990 prints the
        // first string; reads of 5000 and 5000 print the second; reads of 5000 and then 5002 print
        // the third.
        if (System.currentTimeMillis() < time1) {
            System.out.println(StringTable.decode(""));
        } else if (System.currentTimeMillis() == time1) {
            System.out.println(StringTable.decode(""));
        } else {
            System.out.println(StringTable.decode(""));
        }
    }

    /**
     * Repeats verifyClockA's logic; the outcome depends only on clock reads, never on instance
     * state.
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
     * Never completes normally. It creates a checked Exception with a decoded message, catches it
     * immediately and throws a RuntimeException whose cause is that Exception, so callers compile
     * without catch or throws.
     */
    public void throwWrappedA() {
        try {
            throw new Exception(StringTable.decode(""));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Same as createTimestamp; every call allocates a separate Date.
     */
    public Date createDate() {
        return new Date();
    }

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

    /**
     * Behaves exactly like throwWrappedA; the cause's stack trace points inside this method.
     */
    public void throwWrappedB() {
        try {
            throw new Exception(StringTable.decode(""));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The first branch is reachable only when the system clock is set back between reads, since
     * currentTimeMillis follows wall-clock time.
     */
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

    /**
     * Returns a mutable Date that no other call shares.
     */
    public Date createStamp() {
        return new Date();
    }

    public Date createStampB() {
        return new Date();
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

    /**
     * Independent of createStampB; two back-to-back calls can yield the same millisecond.
     */
    public Date createStampC() {
        return new Date();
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

    public Date createNow() {
        return new Date();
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

    /**
     * Exactly one of the three messages is printed per call, never more and never none.
     */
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
     * Always throws, so the caller receives an unchecked exception.
     */
    public void throwWrappedC() {
        try {
            throw new Exception(StringTable.decode(""));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void verifyClockK() {
        long time11 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time11) {
            System.out.println(StringTable.decode(""));
        } else if (System.currentTimeMillis() == time11) {
            System.out.println(StringTable.decode(""));
        } else {
            System.out.println(StringTable.decode(""));
        }
    }

    /**
     * Each check stores its first read in its own local, so repeated calls never affect one
     * another.
     */
    public void verifyClockL() {
        long time12 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time12) {
            System.out.println(StringTable.decode(""));
        } else if (System.currentTimeMillis() == time12) {
            System.out.println(StringTable.decode(""));
        } else {
            System.out.println(StringTable.decode(""));
        }
    }

    public Date createStampD() {
        return new Date();
    }

    /**
     * Uses the same three-way clock classification; the local time13 is read only by this method.
     */
    public void verifyClockM() {
        long time13 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time13) {
            System.out.println(StringTable.decode(""));
        } else if (System.currentTimeMillis() == time13) {
            System.out.println(StringTable.decode(""));
        } else {
            System.out.println(StringTable.decode(""));
        }
    }

    public void verifyClockN() {
        long time14 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time14) {
            System.out.println(StringTable.decode(""));
        } else if (System.currentTimeMillis() == time14) {
            System.out.println(StringTable.decode(""));
        } else {
            System.out.println(StringTable.decode(""));
        }
    }

    /**
     * Loops with i from 0 to 9 and an empty body; nothing is returned, printed or stored.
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

    public void spinE() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Last of the spin methods, identical to spinA.
     */
    public void spinF() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
