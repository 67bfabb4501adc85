package de.galrivio.sopas.zero.apiimpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The arguments of one argument list of the bean arguments XML, by argument id.
 */
class ArgumentList
{
   private final String              m_id;

   private final Map<String, Object> m_arguments;

   ArgumentList (final String id)
   {
      m_id = id;
      m_arguments = new HashMap<String, Object> ();
   }

   String getId ()
   {
      return m_id;
   }

   /** A later argument with the same id replaces the earlier one. */
   void addArgument (final String id, final Object value)
   {
      m_arguments.put (id, value);
   }

   Map<String, Object> getArguments ()
   {
      return m_arguments;
   }
}
