package kd.bos.logging;

import org.slf4j.Logger;

/** Stand-in for the platform's log: hands on to SLF4J, which writes to the console. */
public class Log {
    private final Logger logger;

    Log(Logger logger) {
        this.logger = logger;
    }

    public void info(String format, Object... args) {
        logger.info(format, args);
    }

    public void error(Throwable e) {
        logger.error(String.valueOf(e.getMessage()), e);
    }
}
