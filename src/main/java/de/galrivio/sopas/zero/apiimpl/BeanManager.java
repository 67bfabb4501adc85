/*
 * Builds beans from a resource driver and gives each one typed arguments loaded from XML.
 * initializeArgumentList unmarshals a BeanArguments stream and converts each argument through
 * buildValue. It then appends one ArgumentList per XML list to m_argumentLists, which later
 * lookups read. createBean and createBeanConfiguration resolve the requested name through the
 * driver's alias table. They merge that id's arguments over those of its parent id and wrap the
 * result in a Bean or BeanConfiguration. Argument lists must be loaded before the create calls, or
 * the argument maps come back empty.
 */
package de.galrivio.sopas.zero.apiimpl;

import de.galrivio.sopas.zero.api.IZABean;
import de.galrivio.sopas.zero.api.IZABeanConfiguration;
import de.galrivio.sopas.zero.api.ZAException;
import de.galrivio.sopas.zero.apiimpl.xmlbeanargs.BeanArguments;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * 
 * The BeansManeger
 * <p>
 * 
 * create a fully configured bean incl. beaninstance and beanargs.
 * 
 */
class BeanManager
{
   /** Logger */
   private static final Logger                     LOG          = Logger.getLogger (BeanManager.class.getName ());

   /** The access to the .ZAR-Resources */
   protected final ZAResourceDriver                m_driver;

   /** The classloader to get accesss to all classes. */
   private final ClassLoader                       m_loader;

   /** The generated arguments */
   private Map<String, Object>                     m_genRefMap;

   /** The beanarguments saved in a arguments instance */
   private final List<ArgumentList>                m_argumentLists;

   /** The unmarshaller to unmarshall the XML file */
   private final Unmarshaller                      m_unmarschaller;

   /**
    * C'tor.
    * 
    * @param resourceDriver
    * 
    */
   BeanManager (final ZAResourceDriver resourceDriver, final ClassLoader classLoader,
         final Map<String, Object> genRefArguments) throws ZAException, JAXBException
   {
      m_driver = resourceDriver;
      m_loader = classLoader;
      // Held by reference and may be null; in that case every genRef argument resolves to null and
      // a SEVERE message is logged.
      m_genRefMap = genRefArguments;
      m_argumentLists = new ArrayList<> ();
      try {
         // The context knows only BeanArguments, so the unmarshaller can only produce that root
         // type; a failure here surfaces as an unchecked RuntimeException.
         JAXBContext l_jaxbContext = JAXBContext.newInstance (BeanArguments.class);
         m_unmarschaller = l_jaxbContext.createUnmarshaller ();
      } catch (JAXBException e) {
         throw new RuntimeException ("Unable to create Unmarshaller", e);
      }
   }

   /**
    * Add the XMLUnmarschalledBeanArguments instance to the existing list.
    * 
    * @throws JAXBException
    *          thrown if an error occurs
    */
   void initializeArgumentList (final InputStream xmlBeanArgs) throws ZAException, JAXBException
   {
      // If unmarshalling fails, the JAXBException propagates before the loop, so no list from this
      // stream is appended.
      final BeanArguments l_beanArguments = (BeanArguments) m_unmarschaller
            .unmarshal (xmlBeanArgs);
      for (BeanArguments.ArgList l_jxArgList : l_beanArguments.getArgList ()) {
         ArgumentList l_argumentList = new ArgumentList (l_jxArgList.getId ());
         for (BeanArguments.ArgList.Arg l_jxArg : l_jxArgList.getArg ()) {
            // A bad value, such as type int with text abc, throws NumberFormatException; it is
            // logged and only that argument is skipped, while the rest of the list is still kept.
            try {
               Object l_value = buildValue (l_jxArg.getType (), l_jxArg.getValue ());
               l_argumentList.addArgument (l_jxArg.getId (), l_value);
            } catch (Exception e) {
               LOG.log (Level.WARNING, "Failed to create bean argument value", e);
            }
         }
         // Lists are appended in load order and ids are not checked for duplicates; getArguments
         // uses the first list whose id matches.
         m_argumentLists.add (l_argumentList);
      }
   }

   /**
    * Builds the typed Value object.
    * 
    * @param argumentType
    * @param text
    * @return the Value object or null if the type is unknown
    */
   private Object buildValue (String argumentType, String text)
   {
      // The raw text is the default result, so a string argument with non-null text is returned
      // unchanged.
      Object value = text;
      if ("bool".equals (argumentType)) {
         value = Boolean.valueOf (text);
      } else if ("byte".equals (argumentType)) {
         // Text outside the type's range, such as 200 for byte, throws NumberFormatException,
         // which initializeArgumentList catches.
         value = new Byte (Byte.parseByte (text));
      } else if ("short".equals (argumentType)) {
         value = new Short (Short.parseShort (text));
      } else if ("int".equals (argumentType)) {
         value = new Integer (Integer.parseInt (text));
      } else if ("long".equals (argumentType)) {
         value = new Long (Long.parseLong (text));
      } else if ("float".equals (argumentType)) {
         value = new Float (Float.parseFloat (text));
      } else if ("double".equals (argumentType)) {
         value = new Double (Double.parseDouble (text));
      } else if ("string".equals (argumentType)) {
         // Only a null string is replaced, by the empty string; other text is kept as is.
         if (text == null) {
            text = "";
            value = text;
         }
      } else if ("textRef".equals (argumentType)) {
         // For textRef, imgRef and beanRef the XML text is a key, and the driver's lookup result
         // becomes the value.
         text = m_driver.getString (text);
         value = text;
      } else if ("imgRef".equals (argumentType)) {
         value = m_driver.getImage (text);
      } else if ("beanRef".equals (argumentType)) {
         value = m_driver.getBean (text);
      } else if ("genRef".equals (argumentType)) {
         if (m_genRefMap == null) {
            LOG.log (Level.SEVERE, "Arguments Map missing for generated Arguments.");
            text = null;
            value = null;
         } else {
            value = m_genRefMap.get (text);
         }
      } else {
         // For an unknown type null is returned, and it is still passed to addArgument by the
         // caller; resetting text has no effect outside this method.
         LOG.log (Level.SEVERE, "Could not build the argument for type={0} and value={1}",
               new Object [] { argumentType, text });
         text = null;
         value = null;
      }
      return value;
   }

   IZABean createBean (final String beanName)
   {
      Object l_bean = getBean (beanName);
      // getBean creates the instance from the part of the key before the first dot, while the Bean
      // keeps the full requested name and the arguments for the full id. For example, Chart.small
      // uses the class of Chart with the arguments of Chart.small merged over Chart.
      return (l_bean != null ? new Bean (beanName, l_bean, getArguments (beanName)) : null);
   }

   IZABeanConfiguration createBeanConfiguration (final String beanName)
   {
      // Nothing is instantiated here; the resolved name is the alias result and is not cut at the
      // dot.
      return new BeanConfiguration (beanName, resolveAliasKey (beanName), getArguments (beanName));
   }

   /**
    * Search in all loaded argument lists for the given id and its parent id and return the merged
    * arguments
    * 
    * @param argListId
    *           id of the argument list, may be an alias key
    * @return the arguments or null if no id is given
    */
   private Map<String, Object> getArguments (final String argListId)
   {
      // A null id yields null rather than an empty map, after a SEVERE log.
      if (argListId != null) {
         final String l_resolvedArgListId = resolveAliasKey (argListId);
         Map<String, Object> l_args = new HashMap<String, Object> ();

         Iterator<ArgumentList> iterator = m_argumentLists.iterator ();
         while (iterator.hasNext ()) {
            ArgumentList l_argList = iterator.next ();
            // Only the first matching list is copied; putAll copies the entries into a new map, so
            // the stored list is not changed later.
            if (l_argList.getId ().equals (l_resolvedArgListId)) {
               l_args.putAll (l_argList.getArguments ());
               break;
            }
         }

         String l_parentArgListId = null;
         // The parent is the prefix before the first dot. For a.b.c the parent is a, and there is
         // no middle level. An index of 0, as in .x, gives no parent. The parent id is not
         // alias-resolved.
         int l_dotIndex = l_resolvedArgListId.indexOf ('.');
         if (l_dotIndex > 0) {
            l_parentArgListId = l_resolvedArgListId.substring (0, l_dotIndex);
         }

         if (l_parentArgListId != null) {
            iterator = m_argumentLists.iterator ();
            while (iterator.hasNext ()) {
               ArgumentList l_argList = iterator.next ();
               if (l_argList.getId ().equals (l_parentArgListId)) {
                  // Parent entries are copied first and the child's overwrite them. Parent
                  // {color=red, size=1} with child {size=2} gives {color=red, size=2}. If only the
                  // parent list exists, its arguments are returned alone.
                  Map<String, Object> l_merged = new HashMap<String, Object> (l_argList.getArguments ());
                  l_merged.putAll (l_args);
                  l_args = l_merged;
                  break;
               }
            }
         }
         return l_args;
      }
      LOG.log (Level.SEVERE, "Missing argListId.");
      return null;
   }

   /**
    * Get the bean instance from the archive bean dictionary
    * 
    * @param key
    * @return Object.
    * @throws MissingResourceException
    */
   private Object getBean (final String key) throws MissingResourceException
   {
      Object l_beanInstance;
      String l_beanName = resolveBeanName (key);
      String l_className = m_driver.getBeanClassName (l_beanName);

      if (l_className != null) {
         try {
            // Class names may use slash separators and are converted to dotted form. newInstance
            // needs an accessible no-argument constructor.
            Class<?> l_class = m_loader.loadClass (l_className.replace ('/', '.'));
            l_beanInstance = l_class.newInstance ();
         } catch (Exception e) {
            LOG.log (Level.SEVERE, "Error loading class:", e);
            // Any load or instantiation failure is rethrown as MissingResourceException, carrying
            // the class name and the original key.
            throw new MissingResourceException (e.getMessage (), l_className, key);
         }
      } else {
         // With no class name registered, createBean returns null instead of throwing.
         l_beanInstance = null;
      }
      return l_beanInstance;
   }

   /**
    * Resolve the bean name from the given key name
    * 
    * @param key
    * @return String
    */
   private String resolveBeanName (final String key)
   {
      String l_aliasedKey = resolveAliasKey (key);
      String l_beanName = l_aliasedKey;

      // The name is the alias-resolved key up to its first dot, for example Chart.small gives
      // Chart.
      int l_dotIndex = l_aliasedKey.indexOf ('.');
      if (l_dotIndex > 0) {
         l_beanName = l_aliasedKey.substring (0, l_dotIndex);
      }
      return l_beanName;
   }

   /**
    * is the key an aliasKey return the key otherwise
    * 
    * @param key
    *           the key to resolv
    * @return aliasKey
    */
   private String resolveAliasKey (final String key)
   {
      String l_aliasedKey = key;
      try {
         // A MissingResourceException from the driver means there is no alias, so the key is kept;
         // other exceptions propagate.
         l_aliasedKey = m_driver.getBeanAlias (key);
      } catch (MissingResourceException e) {
      }
      return l_aliasedKey;
   }

   /**
    * Returns the same map object that getArguments built, so changes made by a caller are seen by
    * every later getArguments call on this configuration.
    */
   private static class BeanConfiguration implements IZABeanConfiguration
   {
      private final String              m_name;
      private final String              m_resolvedName;
      private final Map<String, Object> m_args;

      private BeanConfiguration (final String name, final String resolvedName,
            final Map<String, Object> args)
      {
         m_name = name;
         m_resolvedName = resolvedName;
         m_args = args;
      }

      /** @see IZABeanConfiguration#getName() */
      @Override
      public String getName ()
      {
         return m_name;
      }

      /** @see IZABeanConfiguration#getResolvedBeanName() */
      @Override
      public String getResolvedBeanName ()
      {
         return m_resolvedName;
      }

      /** @see IZABeanConfiguration#getArguments() */
      @Override
      public Map<String, Object> getArguments ()
      {
         return m_args;
      }
   }

   /**
    * An instance
    */
   private static class Bean implements IZABean
   {
      private final String              m_name;
      /**
       * The instance is newly created by getBean for each createBean call.
       */
      private final Object              m_beanInstance;
      private final Map<String, Object> m_args;

      private Bean (final String name, final Object beanInstance, final Map<String, Object> args)
      {
         m_name = name;
         m_beanInstance = beanInstance;
         m_args = args;
      }

      /** @see IZABean#getName() */
      @Override
      public String getName ()
      {
         return m_name;
      }

      /** @see IZABean#getBeanInstance() */
      @Override
      public Object getBeanInstance ()
      {
         return m_beanInstance;
      }

      /** @see IZABean#getArguments() */
      @Override
      public Map<String, Object> getArguments ()
      {
         return m_args;
      }
   }
}
