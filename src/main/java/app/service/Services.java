package app.service;

import util.HttpPinger;

/**
 * The services shared by every caller in the process.
 */
public final class Services {
    public static final Services instance = new Services();

    public final HttpPinger pinger = new HttpPinger();

    private Services() {
    }
}
