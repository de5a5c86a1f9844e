package com.nokia.xmlrpclib;

import com.google.common.collect.Maps;
import com.nokia.xmlrpclib.keywords.Divide;
import com.nokia.xmlrpclib.keywords.Product;
import com.nokia.xmlrpclib.keywords.Substract;
import com.nokia.xmlrpclib.keywords.Sum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exposes the registered keywords through the XML-RPC server. Remote method names given in
 * lower_underscore form are mapped to the lowerCamel names of the methods of this class, so e.g. a
 * call to "robot.run_keyword" resolves to runKeyword.
 */
public class RobotRequestsHandler {
  private final KeywordsCollection keywords = new KeywordsCollection();

  /**
   * The puspose of the constructor is addition of the keywords to the collection of the keywords.
   */
  public RobotRequestsHandler() {
    // Each add instantiates the keyword once, so one instance of each serves every call.
    keywords.add(Sum.class);
    keywords.add(Substract.class);
    keywords.add(Product.class);
    keywords.add(Divide.class);
  }

  /**
   * List of keyword names included in this interface
   *
   * @return The keywords names
   */

  public List<String> getKeywordNames() {
    // Copied into a new list; order follows the HashMap and is not fixed.
    return new ArrayList<String>(keywords.names());
  }

  /**
   * Executes keyword named name passing positionalArguments as positional arguments.
   *
   * @param name: Keyword's name to be run
   * @param positionalArguments: Keywork's positional arguments
   * @return Map with the "status" of the run and, on success, its "return" value
   */
  public Object runKeyword(final String name, final List<?> positionalArguments) {
    // Named arguments default to an empty map.
    return runKeyword(name, positionalArguments, new HashMap<>());
  }

  /**
   * Executes keyword named name passing positionalArguments as positional arguments and keywords as
   * keyword arguments.
   *
   * @param name The keyword's name
   * @param positionalArguments Positional arguments to be passed to the keyword
   * @param namedArguments Named arguments to be passed to the keyword
   * @return Map with the key "status" set to "PASS" or "FAIL"; on success the key "return" holds
   *     the value returned by the keyword
   */
  public Object runKeyword(
      final String name, final List<?> positionalArguments, final Map<?, ?> namedArguments) {
    final Keyword keyword = keywords.getKeyword(name);
    final Map<String, Object> result = Maps.newHashMap();

    // An unknown name gives a FAIL result with no "return" key, the same as a keyword that throws.
    if (keyword == null) {
      result.put("status", "FAIL");
      return result;
    }
    try {
      // Any exception from the keyword, such as a bad number or division by zero, is reported only
      // as FAIL; its message is not returned.
      final Object keywordResult = keyword.run(positionalArguments, namedArguments);
      result.put("status", "PASS");
      result.put("return", keywordResult);
    } catch (final Exception e) {
      result.put("status", "FAIL");
    }
    return result;
  }

  /**
   * Lists arguments the keyword takes
   *
   * @param name The name of the keyword
   * @return the list of argument names, empty for an unknown keyword
   */
  public List<String> getKeywordArguments(final String name) {
    final Keyword keyword = keywords.getKeyword(name);
    // Returns the keyword's own list, not a copy.
    return keyword == null ? new ArrayList<String>() : keyword.getArguments();
  }

  /**
   * Returns documentation for the keyword
   *
   * @param name The keyword name
   * @return The documentation, empty for an unknown keyword
   */
  public String getKeywordDocumentation(final String name) {
    final Keyword keyword = keywords.getKeyword(name);
    return keyword == null ? "" : keyword.getDocumentation();
  }
}
