/*
 * Groups static helpers that print a line obtained from StringTable.resolve with instance helpers
 * that compare wall-clock readings, return fresh Date objects, throw wrapped exceptions or run
 * empty counting loops. The class has no fields, so no method shares state with another and they
 * can be called in any order on any instance. Every printed line and every exception message comes
 * from StringTable.resolve, so its content is decided there, not here.
 */
package unnamed;

public class TimingProbe {
    /**
     * Resolves one prefix through StringTable and writes it to standard output as a single line;
     * printMessage through printInfo repeat these two steps with the same argument.
     */
    public static void printNotice(String[] args) {
        String prefix = StringTable.resolve("");
        System.out.println(prefix);

    }
    public static void printMessage(String[] args) {
        String prefix = StringTable.resolve("");
        System.out.println(prefix);

    }

    public static void printDetail(String[] args) {
        String prefix = StringTable.resolve("");
        System.out.println(prefix);

    }

    public static void printHeader(String[] args) {
        String prefix = StringTable.resolve("");
        System.out.println(prefix);

    }

    public static void printFooter(String[] args) {
        String prefix = StringTable.resolve("");
        System.out.println(prefix);

    }

    public static void printNote(String[] args) {
        String prefix = StringTable.resolve("");
        System.out.println(prefix);

    }

    public static void printStatus(String[] args) {
        String prefix = StringTable.resolve("");
        System.out.println(prefix);

    }

    public static void printError(String[] args) {
        String prefix = StringTable.resolve("");
        System.out.println(prefix);

    }

    public static void printWarning(String[] args) {
        String prefix = StringTable.resolve("");
        System.out.println(prefix);

    }

    public static void printInfo(String[] args) {
        String prefix = StringTable.resolve("");
        System.out.println(prefix);

    }


    /**
     * The first branch can run only if the wall clock is set back between readings, the second
     * when readings share a millisecond, the third otherwise. Each test calls currentTimeMillis
     * afresh, so the equality test compares a third reading. For example, with start 1000, a
     * second reading of 1000 fails the less-than test, and a third of 1001 fails equality, so the
     * else branch prints.
     */
    public void checkClock() {
        long startstamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < startstamp) {
            System.out.println(StringTable.resolve(""));
        } else if (System.currentTimeMillis() == startstamp) {
            System.out.println(StringTable.resolve(""));
        } else {
            System.out.println(StringTable.resolve(""));
        }
    }

    /**
     * Each call builds a new Date holding the current time to the millisecond, so a caller that
     * changes it with setTime affects no other caller.
     */
    public java.util.Date currentDate(){
        java.util.Date res = new java.util.Date();
        return res;
    }

    /**
     * Same three-way comparison as checkClock, so the equality test again uses a newer reading
     * than the less-than test.
     */
    public void verifyClock() {
        long tick = System.currentTimeMillis();
        if (System.currentTimeMillis() < tick) {
            System.out.println(StringTable.resolve(""));
        } else if (System.currentTimeMillis() == tick) {
            System.out.println(StringTable.resolve(""));
        } else {
            System.out.println(StringTable.resolve(""));
        }
    }

    /**
     * The try block always throws, so the catch always runs and the method never returns normally.
     * Wrapping the checked Exception in a RuntimeException lets the method omit a throws clause,
     * and callers reach the resolved message through getCause. Because resolve runs inside the
     * try, any Exception it throws itself is caught and wrapped the same way.
     */
    public void raiseWrapped() {
        try {
            throw new Exception(StringTable.resolve(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }



    /**
     * Same wrap-and-rethrow as raiseWrapped; the caller receives a RuntimeException whose cause
     * holds the resolved message.
     */
    public void raiseChecked() {
        try {
            throw new Exception(StringTable.resolve(""));
        } catch (Exception e) {
            throw new RuntimeException(e);

        }
    }

    /**
     * Follows raiseWrapped exactly; the catch always runs, so the method always ends in a
     * RuntimeException.
     */
    public void raiseGuarded() {
        try {
            throw new Exception(StringTable.resolve(""));
        } catch (Exception e) {
            throw new RuntimeException(e);

        }
    }



    /**
     * Same wrapping as raiseWrapped, with no other handling around it.
     */
    public void raiseFlagged() {
        try {
            throw new Exception(StringTable.resolve(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same fresh-Date result as currentDate; no instance is reused between calls.
     */
    public java.util.Date getCurrentDate(){
        java.util.Date res = new java.util.Date();
        return res;
    }

    /**
     * Repeats checkClock's comparison, printing one of three resolved lines.
     */
    public void compareClock() {
        long tick = System.currentTimeMillis();
        if (System.currentTimeMillis() < tick) {
            System.out.println(StringTable.resolve(""));
        } else if (System.currentTimeMillis() == tick) {
            System.out.println(StringTable.resolve(""));
        } else {
            System.out.println(StringTable.resolve(""));
        }
    }

    public void inspectClock() {
        long tick = System.currentTimeMillis();
        if (System.currentTimeMillis() < tick) {
            System.out.println(StringTable.resolve(""));
        } else if (System.currentTimeMillis() == tick) {
            System.out.println(StringTable.resolve(""));
        } else {
            System.out.println(StringTable.resolve(""));
        }
    }


    /**
     * Same comparison as checkClock; a backward clock step between readings is what selects the
     * first branch.
     */
    public void recheckClock() {
        long tick = System.currentTimeMillis();
        if (System.currentTimeMillis() < tick) {
            System.out.println(StringTable.resolve(""));
        } else if (System.currentTimeMillis() == tick) {
            System.out.println(StringTable.resolve(""));
        } else {
            System.out.println(StringTable.resolve(""));
        }
    }

    public void traceClock() {
        long tick = System.currentTimeMillis();
        if (System.currentTimeMillis() < tick) {
            System.out.println(StringTable.resolve(""));
        } else if (System.currentTimeMillis() == tick) {
            System.out.println(StringTable.resolve(""));
        } else {
            System.out.println(StringTable.resolve(""));
        }
    }

    /**
     * Same wrap-and-rethrow as raiseWrapped.
     */
    public void raiseNested() {
        try {
            throw new Exception(StringTable.resolve(""));
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void compareTicks() {
        long tick = System.currentTimeMillis();
        if (System.currentTimeMillis() < tick) {
            System.out.println(StringTable.resolve(""));
        } else if (System.currentTimeMillis() == tick) {
            System.out.println(StringTable.resolve(""));
        } else {
            System.out.println(StringTable.resolve(""));
        }
    }

    /**
     * Returns a new Date per call, as currentDate does.
     */
    public java.util.Date getClockDate(){
        java.util.Date res = new java.util.Date();
        return res;
    }

    public void verifyTicks() {
        long tick = System.currentTimeMillis();
        if (System.currentTimeMillis() < tick) {
            System.out.println(StringTable.resolve(""));
        } else if (System.currentTimeMillis() == tick) {
            System.out.println(StringTable.resolve(""));
        } else {
            System.out.println(StringTable.resolve(""));
        }
    }

    /**
     * Same as currentDate; each result is independent of earlier ones.
     */
    public java.util.Date getSystemDate(){
        java.util.Date res = new java.util.Date();
        return res;
    }

    /**
     * Like raiseWrapped, this always ends in a RuntimeException whose cause is the checked
     * Exception.
     */
    public void raiseTagged() {
        try {
            throw new Exception(StringTable.resolve(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseBoxed() {
        try {
            throw new Exception(StringTable.resolve(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way clock comparison as checkClock.
     */
    public void scanClock() {
        long tick = System.currentTimeMillis();
        if (System.currentTimeMillis() < tick) {
            System.out.println(StringTable.resolve(""));
        } else if (System.currentTimeMillis() == tick) {
            System.out.println(StringTable.resolve(""));
        } else {
            System.out.println(StringTable.resolve(""));
        }
    }

    public void sampleClock() {
        long tick = System.currentTimeMillis();
        if (System.currentTimeMillis() < tick) {
            System.out.println(StringTable.resolve(""));
        } else if (System.currentTimeMillis() == tick) {
            System.out.println(StringTable.resolve(""));
        } else {
            System.out.println(StringTable.resolve(""));
        }
    }


    /**
     * Same three-way clock comparison as checkClock; its result is only printed, never returned.
     */
    public void measureClock() {
        long tick = System.currentTimeMillis();
        if (System.currentTimeMillis() < tick) {
            System.out.println(StringTable.resolve(""));
        } else if (System.currentTimeMillis() == tick) {
            System.out.println(StringTable.resolve(""));
        } else {
            System.out.println(StringTable.resolve(""));
        }
    }

    /**
     * Counts i from 0 to 9, ten passes with an empty body, and touches no field or output, so
     * spending time is its only effect; spinTwice through spinNew run the same loop.
     */
    public void spinOnce() {
        for (int i= 0; i< 10; i++) {
        }
    }
    public void spinTwice() {
        for (int i= 0; i< 10; i++) {
        }
    }
    public void spinFire() {
        for (int i= 0; i< 10; i++) {
        }
    }
    public void spinRepeat() {
        for (int i= 0; i< 10; i++) {
        }
    }
    public void spinSlow() {
        for (int i= 0; i< 10; i++) {
        }
    }
    public void spinFast() {
        for (int i= 0; i< 10; i++) {
        }
    }
    public void spinTen() {
        for (int i= 0; i< 10; i++) {
        }
    }
    public void spinNew() {
        for (int i= 0; i< 10; i++) {
        }
    }



}
