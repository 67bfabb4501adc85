package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.serializer.trafo.TransformerContext;

public final class SerializerException extends Exception {

   private final TransformerContext m_context;
   private final String             m_path;

   /**
    * Create a new SerializerException.
    * 
    * @param cause
    *           the cause.
    * @param context
    *           the exception context.
    */
   SerializerException(final TransformerContext context, final String path, final Throwable cause) {
      super(cause);
      // The context is cloned so that later changes to the live transformer context do not alter
      // this snapshot. The context must not be null.
      m_context = (TransformerContext) context.clone();
      m_path = path;
   }

   /**
    * Gets the context in which this exception was thrown.
    * 
    * @return the (copied) context snapshot.
    */
   public TransformerContext getContext() {
      return m_context;
   }

   /**
    * Gets the path in which this exception was thrown.
    * 
    * @return the path
    */
   public String getPath() {
      return m_path;
   }

   @Override
   public String toString() {
      return super.toString() + " [" + m_path + " / " + m_context + "]";
   }
}
