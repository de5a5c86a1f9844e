package com.nokia.xmlrpclib;

import java.util.List;
import java.util.Map;

/**
 * This interface provides an abstraction of a keyword. Each concrete keyword added to the robot
 * should implements the interface.
 */
public interface Keyword {
  /** @return The name under which the keyword is registered and called. */
  public String getName();

  /** @return The list of the keyword arguments. */
  public List<String> getArguments();

  /** @return The documentation of the keyword. */
  public String getDocumentation();

  /**
   * The main method of the keyword which implemenents the main functionality of the keyword.
   *
   * @param args: A list of the positional arguments passed to the keyword
   * @param kwargs: A dictionary of the keywor arguments passed to the keyword
   * @return The result of the keyword.
   */
  public Object run(final List<?> args, final Map<?, ?> kwargs);
}
