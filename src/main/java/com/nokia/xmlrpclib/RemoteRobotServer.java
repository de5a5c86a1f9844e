/*
 * Starts an XML-RPC web server on the port given as the first command-line argument, or on 8270,
 * and routes its calls through a RobotHandlerMapping built for RobotRequestsHandler. It then reads
 * console commands until "quit" shuts the server down. Any exception during startup or in the
 * command loop is printed and rethrown wrapped in IllegalStateException.
 */
package com.nokia.xmlrpclib;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.xmlrpc.webserver.WebServer;

public class RemoteRobotServer {
  private static final int DEFAULT_PORT = 8270;

  public static void main(final String[] args) {
    try {

      String port = null;

      if (args.length > 0) port = args[0];

      int portNumber = DEFAULT_PORT;
      try {
        // With no argument, port is null, and parseInt(null) throws NumberFormatException just as
        // "abc" does, so both cases keep 8270.
        portNumber = Integer.parseInt(port);
      } catch (NumberFormatException e) {
        // portNumber was not a number, falling back to default;
      }

      System.out.println(
          "Remote library server: starting XML-RPC server @127.0.0.1:" + portNumber);

      final WebServer server = new WebServer(portNumber);
      // The mapping is installed before start, so the first incoming request already resolves
      // against RobotRequestsHandler.
      server
          .getXmlRpcServer()
          .setHandlerMapping(RobotHandlerMapping.create(RobotRequestsHandler.class));

      server.start();

      System.out.println("Remote library server: server started");

      // One reader for the whole session, so lines it has buffered are not lost between commands.
      final BufferedReader bufferRead = new BufferedReader(new InputStreamReader(System.in));
      while (true) {
        System.out.print("> ");
        final String line = bufferRead.readLine().trim();

        // The input is trimmed, so " quit " also stops the server; unknown commands are ignored
        // and the prompt repeats.
        if ("quit".equals(line)) {
          System.out.println("Remote library server: closing server, goodbye!");
          server.shutdown();
          break;
        } else if ("help".equals(line)) {
          System.out.println("Known commands:\n    help : this command\n    quit : shuts down server");
        }
      }
    } catch (final Exception exception) {
      System.err.println(
          "Remote library server: fatal exception occured: " + exception.getMessage());
      throw new IllegalStateException(exception);
    }
  }
}
