/*
 * Runs the server's main entry point on its own thread, with System.in fed from a pipe and
 * System.out captured. The test waits for the startup message, then sends commands on the console.
 * It checks that main exits after quit, that help is printed once and that the output ends with
 * the goodbye line. The real standard streams are put back whatever the outcome.
 */
package com.nokia.xmlrpclib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Runs {@link RemoteRobotServer#main} with console commands, as a user would at the prompt. */
class RemoteRobotServerTest {

  /**
   * Any XmlRpcException, including a refused connection, counts as the server not answering.
   */
  private static boolean answers(final XmlRpcClient client) {
    try {
      client.execute("get_keyword_names", new Object[0]);
      return true;
    } catch (final XmlRpcException e) {
      return false;
    }
  }

  @Test
  @Timeout(30)
  void mainServesOnThePortGivenUntilQuit() throws Exception {
    final int port;
    // The probe socket only finds a free port and is closed before main binds it.
    try (ServerSocket probe = new ServerSocket(0)) {
      port = probe.getLocalPort();
    }
    final InputStream stdin = System.in;
    final PrintStream stdout = System.out;
    final PipedOutputStream console = new PipedOutputStream();
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setIn(new PipedInputStream(console));
    System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
    final Thread main =
        new Thread(() -> RemoteRobotServer.main(new String[] {Integer.toString(port)}));
    try {
      main.start();
      final XmlRpcClient client = RemoteKeywordsTest.clientFor(port);
      // The captured output is the only sign that the server is listening, so it is polled.
      while (!printed.toString(StandardCharsets.UTF_8).contains("server started")) {
        Thread.sleep(20);
      }
      assertEquals(4, ((Object[]) client.execute("get_keyword_names", new Object[0])).length);

      // Lines come in one write, so the console must not lose what it has read ahead.
      console.write(" help \nhelpme\nquit\n".getBytes(StandardCharsets.UTF_8));
      console.flush();
      // The wait is bounded, so a main that ignores quit fails the next assertion instead of
      // hanging the test.
      main.join(10_000);
      assertFalse(main.isAlive(), "main still running after quit");

      final String output = printed.toString(StandardCharsets.UTF_8);
      // Splitting with limit -1 keeps trailing empty pieces, so one match gives two pieces and a
      // count of 1; the padded " help " must print the list and "helpme" must not.
      assertEquals(1, output.split("Known commands:", -1).length - 1, output);
      assertTrue(output.contains("help : this command\n    quit : shuts down server"), output);
      assertTrue(output.endsWith("closing server, goodbye!\n"), output);
      // The listener closes its socket once it sees the shutdown; calls are refused from then on.
      while (answers(client)) {
        Thread.sleep(100);
      }
    } finally {
      // Restoring the streams here keeps later tests on the real console even when an assertion
      // fails.
      System.setIn(stdin);
      System.setOut(stdout);
    }
  }
}
