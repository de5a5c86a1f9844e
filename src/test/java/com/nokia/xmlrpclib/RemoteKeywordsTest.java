/*
 * Starts one XML-RPC web server with the robot handler mapping and checks, through a shared static
 * client, how it lists, runs and describes keywords and how it resolves method names. The server
 * starts once before all tests and shuts down after them, so every test depends on startServer
 * having set both static fields. The run helper wraps run_keyword and casts the reply to a map
 * holding a status and, on success, a return value.
 */
package com.nokia.xmlrpclib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;
import org.apache.xmlrpc.webserver.WebServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Calls the remote keyword interface over HTTP, served as {@link RemoteRobotServer} serves it. */
class RemoteKeywordsTest {
  private static WebServer server;
  private static XmlRpcClient client;

  @BeforeAll
  static void startServer() throws Exception {
    // Port 0 asks the system for any free port; the client is built only after start, so getPort
    // gives the port in use.
    server = new WebServer(0);
    server
        .getXmlRpcServer()
        .setHandlerMapping(RobotHandlerMapping.create(RobotRequestsHandler.class));
    server.start();
    client = clientFor(server.getPort());
  }

  @AfterAll
  static void stopServer() {
    server.shutdown();
  }

  /** @return A client that calls the server listening on the given loopback port. */
  static XmlRpcClient clientFor(final int port) throws Exception {
    final XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
    // Loopback only, so the tests need no network beyond the local machine.
    config.setServerURL(new URL("http://127.0.0.1:" + port));
    final XmlRpcClient xmlRpcClient = new XmlRpcClient();
    xmlRpcClient.setConfig(config);
    return xmlRpcClient;
  }

  private static Object call(final String method, final Object... params) throws XmlRpcException {
    return client.execute(method, params);
  }

  private static Map<?, ?> run(final String keyword, final String... args) throws XmlRpcException {
    // The strings go over as one array parameter, so the server receives the keyword name followed
    // by an argument array.
    return (Map<?, ?>) call("run_keyword", keyword, args);
  }

  @Test
  void getKeywordNamesListsTheFourKeywords() throws Exception {
    assertEquals(
        Set.of("sum", "substract", "product", "divide"),
        Set.of((Object[]) call("get_keyword_names")));
  }

  @Test
  void runKeywordPassesWithTheComputedReturn() throws Exception {
    assertEquals(Map.of("status", "PASS", "return", 5), run("sum", "2", "3"));
    assertEquals(Map.of("status", "PASS", "return", -3), run("substract", "5", "8"));
    assertEquals(Map.of("status", "PASS", "return", 42), run("product", "6", "7"));
    // Expects -3 for -7 / 2, which is truncation toward zero rather than flooring to -4.
    assertEquals(Map.of("status", "PASS", "return", -3), run("divide", "-7", "2"));
    // A third parameter holding named arguments is accepted and does not change the result.
    assertEquals(
        Map.of("status", "PASS", "return", 5),
        call("run_keyword", "sum", new Object[] {"2", "3"}, Map.of("name", "value")));
  }

  @Test
  void runKeywordFailsWithNoReturnForUnknownOrThrowingKeywords() throws Exception {
    assertEquals(Map.of("status", "FAIL"), run("power", "2", "3"));
    // A keyword that throws, here division by zero, reports FAIL with no return entry rather than
    // a fault.
    assertEquals(Map.of("status", "FAIL"), run("divide", "2", "0"));
  }

  @Test
  void getKeywordArgumentsNamesTheArgumentsOrNone() throws Exception {
    assertArrayEquals(new Object[] {"i1", "i2"}, (Object[]) call("get_keyword_arguments", "sum"));
    // An unknown keyword gives an empty array rather than a fault.
    assertArrayEquals(new Object[0], (Object[]) call("get_keyword_arguments", "power"));
  }

  @Test
  void getKeywordDocumentationGivesTheTextOrEmpty() throws Exception {
    assertEquals("Divides numbers", call("get_keyword_documentation", "divide"));
    assertEquals("", call("get_keyword_documentation", "power"));
  }

  @Test
  void methodNamesResolveInEveryFormAndUnknownOnesFault() throws Exception {
    for (final String method :
        List.of("robot.get_keyword_names", "getKeywordNames", "robot.getKeywordNames")) {
      // Snake case, camel case and the robot.-prefixed forms all reach the same handler.
      assertEquals(4, ((Object[]) call(method)).length, method);
    }
    // A method with no mapping comes back to the client as an XmlRpcException.
    assertThrows(XmlRpcException.class, () -> call("get_keyword_tags", "sum"));
  }

  @Test
  void keywordsCollectionRejectsAClassItCannotInstantiate() {
    // Keyword.class cannot be instantiated, so add must reject it with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> new KeywordsCollection().add(Keyword.class));
  }
}
