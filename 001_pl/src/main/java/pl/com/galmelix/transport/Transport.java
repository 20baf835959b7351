package pl.com.galmelix.transport;

import java.net.Proxy;

/**
 * Ustawienia połączenia do odczytu danych spod adresu: serwer pośredniczący i czasy oczekiwania
 * (0 - bez limitu).
 */
public class Transport {

    private final Proxy proxy;
    private final int connectTimeout;
    private final int readTimeout;

    /**
     * Timeouts are in milliseconds, as URLConnection expects. A null proxy means the default
     * connection.
     */
    public Transport(Proxy proxy, int connectTimeout, int readTimeout) {
        this.proxy = proxy;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
