/*
 * Resolves remote method names against the handler class registered under the "robot" prefix. It
 * accepts lower_underscore names as well as names as given, with or without the prefix. create
 * registers the class once, and getHandler tries up to four lookup keys in turn, returning the
 * first that resolves.
 */
package com.nokia.xmlrpclib;

import com.google.common.base.CaseFormat;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.XmlRpcHandler;
import org.apache.xmlrpc.server.PropertyHandlerMapping;
import org.apache.xmlrpc.server.XmlRpcNoSuchHandlerException;

class RobotHandlerMapping extends PropertyHandlerMapping {

  private static final String DEFAULT_HANDLER = "robot";

  public static RobotHandlerMapping create(Class<?> handlerClass) throws XmlRpcException {
    RobotHandlerMapping mapping = new RobotHandlerMapping();
    mapping.addHandler(DEFAULT_HANDLER, handlerClass);
    return mapping;
  }

  @Override
  public XmlRpcHandler getHandler(final String pHandlerName)
      throws XmlRpcNoSuchHandlerException, XmlRpcException {
    try {
      // For "get_keyword_names" the keys tried are "robot.getKeywordNames", "getKeywordNames",
      // "robot.get_keyword_names" and then "get_keyword_names".
      return super.getHandler(DEFAULT_HANDLER + "." + translatePythonicNameToJava(pHandlerName));
    } catch (final Exception e) {
      try {
        return super.getHandler(translatePythonicNameToJava(pHandlerName));
      } catch (final Exception e2) {
        try {
          return super.getHandler(DEFAULT_HANDLER + "." + pHandlerName);
        } catch (final Exception e3) {
          // Only this last attempt can throw to the caller; the earlier failures are discarded.
          return super.getHandler(pHandlerName);
        }
      }
    }
  }

  private static String translatePythonicNameToJava(final String name) {
    // Converts e.g. "get_keyword_names" to "getKeywordNames"; names already in camelCase come out
    // lowercased, so they resolve through the later lookups as given.
    return CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, name);
  }

}
