/*
 * Measures wall-clock time in milliseconds between start and stop. While running the reading
 * grows, after stop it stays frozen, and before the first start it is 0. Restarting records a new
 * start time, so separate runs do not add up.
 */
package pl.com.veltazo;

/**
 * Klasa do pomiaru czasu.
 */
public class StopWatch {

    /**
     * Zwraca liczbę milisekund pomiaru
     */
    public long elapsedMillis() {
        // A startTime of 0 marks a watch that was never started; after stop, the span between the
        // two stored timestamps is returned.
        if (running)
            return System.currentTimeMillis() - startTime;
		else if (startTime != 0L)
            return stopTime - startTime;
        else
            return 0L;
    }

    /**
     * Zwraca liczbę sekund pomiaru
     */
    public long elapsedSeconds() {
        // Integer division truncates, so 1999 ms gives 1.
        return elapsedMillis() / 1000L;
    }

    /**
     * Formatuje czas do wyświetlenia
     */
    public String formatElapsed() {
        int level = StringUtils.flag;
        long millis = 0;
        long seconds = 0;
        int minutes = 0,
            hours = 0,
            days = 0;

        millis = elapsedMillis();

        int msecs = (int) (millis % 1000);

        seconds = millis / 1000;

        // Splits the total into days, hours, minutes and seconds: 90061001 ms gives 1 day, 1 h, 1
        // min, 1 s and 1 ms, written as "(1", then dayLabel, then "01:01:01.001".
        days = (int) (seconds / 86400);
        seconds -= days * 3600 * 24;

        hours = (int) (seconds / 3600);
        seconds -= (hours * 3600);

        minutes = (int) (seconds / 60);
        seconds -= (minutes * 60);

        StringBuffer sb = new StringBuffer();

        sb.append("(");

        sb.append(days);
        sb.append(dayLabel);
        sb.append(StringUtils.leftPad(Integer.toString(hours), 2, '0'));
        sb.append(":");
        sb.append(StringUtils.leftPad(Integer.toString(minutes), 2, '0'));
        sb.append(":");
        sb.append(StringUtils.leftPad(Integer.toString((int) seconds), 2, '0'));
        sb.append(".");
        sb.append(StringUtils.leftPad(Integer.toString(msecs), 3, '0'));

        String result = sb.toString();
        if (level != 0) {
            BaseDialog.toggle = !BaseDialog.toggle;
        }
        return result;
    }

    /**
     * Sprawdza, czy timer biegnie
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * Uruchamia timer
     */
    public boolean start() {
        // Returns false and keeps the existing start time when already running.
        if (!running) {
            running = true;
            startTime = System.currentTimeMillis();
            return true;
        }
        else
            return false;
    }

    /**
     * Zatrzymuje timer
     */
    public boolean stop() {
        // Returns false without touching stopTime when not running.
        if (running) {
            running = false;
            stopTime = System.currentTimeMillis();
            return true;
        }
        else
            return false;
    }

    private long startTime = 0L;
    private long stopTime = 0L;
    private boolean running = false;

    private static final String dayLabel = "";
}
