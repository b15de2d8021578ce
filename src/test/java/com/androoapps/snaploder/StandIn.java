package com.androoapps.snaploder;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: runs the network stand-in server (stubs/standin/StandInServer) in its own process on
 * 127.0.0.1:443, answering from the given data folder (README, "The network stand-in server"). The test JVM
 * reaches it through -Djdk.net.hosts.file and -Djavax.net.ssl.trustStore (surefire's argLine).
 */
public final class StandIn {
    private static final String IP = System.getProperty("standin.ip", "127.0.0.1");
    private static boolean hooked;

    private StandIn() {
    }

    /** Starts a server on dataDir, ending one started before (also by an earlier run); waits until it accepts. */
    public static synchronized void start(File dataDir) throws IOException, InterruptedException {
        stop();
        if (accepts()) {
            throw new IllegalStateException(IP + ":443 is taken by another program: the stand-in server cannot start");
        }
        File dir = new File(System.getProperty("standin.dir"));
        File log = new File(dir, "server.log");
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "standin.StandInServer",
                dataDir.getAbsolutePath(), new File(dir, "server.jks").getPath(), IP);
        // not the test JVM's own output: surefire reads that
        builder.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log));
        Process process = builder.start();
        Files.writeString(pidFile().toPath(), Long.toString(process.pid()));
        if (!hooked) {
            Runtime.getRuntime().addShutdownHook(new Thread(StandIn::stop));
            hooked = true;
        }
        for (int i = 0; i < 300 && !accepts(); i++) {
            if (!process.isAlive()) {
                throw new IllegalStateException("the stand-in server ended at start; see " + log);
            }
            Thread.sleep(100);
        }
        if (!accepts()) {
            stop();
            throw new IllegalStateException("the stand-in server did not answer on " + IP + ":443; see " + log);
        }
    }

    /** Ends the server whose process id the pid file holds, if that process is the stand-in server. */
    public static synchronized void stop() {
        File pid = pidFile();
        try {
            if (pid.isFile()) {
                Optional<ProcessHandle> handle = ProcessHandle.of(Long.parseLong(Files.readString(pid.toPath(), StandardCharsets.UTF_8).trim()));
                // The JDK cuts the reported command line at 4096 characters (the class path comes
                // first), so a server this JVM started is also known by its parent.
                if (handle.isPresent() && (handle.get().parent().equals(Optional.of(ProcessHandle.current()))
                        || handle.get().info().commandLine().orElse("").contains("standin.StandInServer"))) {
                    handle.get().destroy();
                    handle.get().onExit().get(10, TimeUnit.SECONDS);
                }
                Files.delete(pid.toPath());
            }
        } catch (Exception e) {
            throw new IllegalStateException("could not stop the stand-in server", e);
        }
    }

    private static File pidFile() {
        return new File(System.getProperty("standin.dir"), "server.pid");
    }

    private static boolean accepts() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(IP, 443), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
