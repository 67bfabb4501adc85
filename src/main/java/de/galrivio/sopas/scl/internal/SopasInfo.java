package de.galrivio.sopas.scl.internal;

/**
 * Immutable holder of device capabilities: sixteen flags, a segment size and a hub functionality
 * value, each final and set once in the constructor. Instances compare by value, so two objects
 * built from the same values are equal and hash alike.
 */
public class SopasInfo implements de.galrivio.sopas.scl.internal.ISopasInfo {
   /** Is a single (long) my.cmd CID upload provided? */
   private final boolean m_cidUploadProvided;
   
   /** Is a short my.cmd CID upload provided? */
   private final boolean m_shortCidUploadProvided;
   
   /** Is a PMD upload provided? */
   private final boolean m_pmdUploadProvided;

   /** Is location naming supported? */
   private final boolean m_locationNameSupported;

   /** Maximal allowed size of one segment */
   private final int m_segmentSize;

   /** Is event polling supported? */
   private final boolean m_eventPollingSupported;

   /** Is /procIndex supported */
   private final boolean m_procIndexSupported;

   /** Is a COLA CID checksum provided? */
   private final boolean m_cidChecksumProvided;

   /** Is the "my.Methods.checkPassword" provided? */
   private final boolean m_checkPasswordMethodProvided;

   /** Hub funktionalties of Smart Sensor/ Station */
   private final int m_hubFunctionality;

   /** Can jar packages be uploaded? */
   private final boolean m_jarUploadProvided;

   /** Is a firmware identification function provided? */
   private final boolean m_firmwareDownloadIdentProvided;

   /** Are methods simultaneously allowed? */
   private final boolean m_simultaneousMethodsSupported;

   /** Does the device support hashValues? */
   private final boolean m_hashValueSupported;

   /** Does the device support additional timeout when busy? */
   private final boolean m_additionalTimeoutProvided;

   /** Support of bulk transfer. */
   private final boolean m_bulkTransferSupported;

   /** System -isCapabel check */
   private final boolean m_isSystemCapable;

   /**
    * @param p_cidUploadProvided See {@link #isCidUploadProvided()}
    * @param p_shortCidUploadProvided See {@link #isShortCidUploadProvided()}
    * @param p_pmdUploadProvided See {@link #isPmdUploadProvided()}
    * @param p_locationNameSupported See {@link #isLocationNameSupported()}
    * @param p_segmentSize See {@link #getSegmentSize()}
    * @param p_eventPollingSupported See {@link #isEventPollingSupported()}
    * @param p_procIndexSupported See {@link #isProcIndexSupported()}
    * @param p_cidChecksumProvided See {@link #isCidChecksumProvided()}
    * @param p_checkPasswordMethodProvided See
    *        {@link #isCheckPasswordMethodProvided()}
    * @param p_hubFunctionality See {@link #getHubFunctionality()}
    * @param p_jarUploadProvided See {@link #isJarUploadProvided()}
    * @param p_firmwareDownloadIdentProvided See {@link
    *        #isFirmwareDownloadIdentProvided()}
    * @param p_simultaneousMethodsSupported See {@link
    *        #isSimultaneousMethodsSupported()}
    * @param p_hashValueSupported See {@link #isHashValueSupported()}
    * @param p_additionalTimeoutProvided See {@link #isAdditionalTimeoutProvided()}
    * @param p_bulkTransferSupported See {@link #isBulkTransferSupported()}
    * @param p_isSystemCapable See {@link #isSystemCapable()}
    */
   public SopasInfo(boolean p_cidUploadProvided,
         boolean p_shortCidUploadProvided,
         boolean p_pmdUploadProvided,
         boolean p_locationNameSupported,
         int p_segmentSize,
         boolean p_eventPollingSupported,
         boolean p_procIndexSupported,
         boolean p_cidChecksumProvided,
         boolean p_checkPasswordMethodProvided,
         int p_hubFunctionality,
         boolean p_jarUploadProvided,
         boolean p_firmwareDownloadIdentProvided,
         boolean p_simultaneousMethodsSupported,
         boolean p_hashValueSupported,
         boolean p_additionalTimeoutProvided,
         boolean p_bulkTransferSupported,
         boolean p_isSystemCapable) {

      // Arguments are positional and mostly boolean, so swapping two flags still compiles; the
      // order must match the parameter list exactly.
      super();
      this.m_cidUploadProvided = p_cidUploadProvided;
      this.m_shortCidUploadProvided = p_shortCidUploadProvided;
      this.m_pmdUploadProvided = p_pmdUploadProvided;
      this.m_locationNameSupported = p_locationNameSupported;
      // Stored as given with no range check; zero or negative sizes are kept unchanged.
      this.m_segmentSize = p_segmentSize;
      this.m_eventPollingSupported = p_eventPollingSupported;
      this.m_procIndexSupported = p_procIndexSupported;
      this.m_cidChecksumProvided = p_cidChecksumProvided;
      this.m_checkPasswordMethodProvided = p_checkPasswordMethodProvided;
      // Kept as a raw int; no value is rejected here.
      this.m_hubFunctionality = p_hubFunctionality;
      this.m_jarUploadProvided = p_jarUploadProvided;
      this.m_firmwareDownloadIdentProvided = p_firmwareDownloadIdentProvided;
      this.m_simultaneousMethodsSupported = p_simultaneousMethodsSupported;
      this.m_hashValueSupported = p_hashValueSupported;
      this.m_additionalTimeoutProvided = p_additionalTimeoutProvided;
      this.m_bulkTransferSupported = p_bulkTransferSupported;
      this.m_isSystemCapable = p_isSystemCapable;
   }

   /**
    * @return See {@link #m_cidChecksumProvided}
    */
   @Override
   public boolean isCidChecksumProvided() {

      return m_cidChecksumProvided;
   }

   /**
    * @return See {@link #m_checkPasswordMethodProvided}
    */
   @Override
   public boolean isCheckPasswordMethodProvided() {

      return m_checkPasswordMethodProvided;
   }

   /**
    * @return See {@link #m_cidUploadProvided}
    */
   @Override
   public boolean isCidUploadProvided() {

      return m_cidUploadProvided;
   }

   /**
    * @return See {@link #m_eventPollingSupported}
    */
   @Override
   public boolean isEventPollingSupported() {

      return m_eventPollingSupported;
   }

   /**
    * @return See {@link #m_firmwareDownloadIdentProvided}
    */
   @Override
   public boolean isFirmwareDownloadIdentProvided() {

      return m_firmwareDownloadIdentProvided;
   }

   /**
    * @return See {@link #m_pmdUploadProvided}
    */
   @Override
   public boolean isPmdUploadProvided() {

      return m_pmdUploadProvided;
   }

   /**
    * @return See {@link #m_hubFunctionality}
    */
   @Override
   public int getHubFunctionality() {

      return m_hubFunctionality;
   }

   /**
    * @return See {@link #m_jarUploadProvided}
    */
   @Override
   public boolean isJarUploadProvided() {

      return m_jarUploadProvided;
   }

   /**
    * @return See {@link #m_locationNameSupported}
    */
   @Override
   public boolean isLocationNameSupported() {

      return m_locationNameSupported;
   }

   /**
    * @return See {@link #m_procIndexSupported}
    */
   @Override
   public boolean isProcIndexSupported() {

      return m_procIndexSupported;
   }

   /**
    * @return See {@link #m_segmentSize}
    */
   @Override
   public int getSegmentSize() {

      return m_segmentSize;
   }

   /**
    * @return See {@link #m_shortCidUploadProvided}
    */
   @Override
   public boolean isShortCidUploadProvided() {

      return m_shortCidUploadProvided;
   }

   /**
    * @return See {@link #m_hashValueSupported}
    */
   @Override
   public boolean isHashValueSupported() {

      return m_hashValueSupported;
   }

   /**
    * @return See {@link #m_simultaneousMethodsSupported}
    */
   @Override
   public boolean isSimultaneousMethodsSupported() {

      return m_simultaneousMethodsSupported;
   }

   /**
    * @return See {@link #m_additionalTimeoutProvided}
    */
   @Override
   public boolean isAdditionalTimeoutProvided() {

      return m_additionalTimeoutProvided;
   }

   /** {@inheritDoc} */
   @Override
   public boolean isBulkTransferSupported() {

      return m_bulkTransferSupported;
   }

   /** {@inheritDoc} */
   @Override
   public int hashCode() {

      // Each step multiplies by 31 and adds one field. Booleans add 1231 or 1237, the same values
      // Boolean.hashCode uses, and the int fields are added directly. Overflow wraps silently,
      // which does no harm to a hash.
      final int PRIME = 31;
      int result = 1;
      // Reordering these steps changes every hash value but not equality. Hash values are not kept
      // across runs here, so a new order only matters to code that stores them.
      result =
         PRIME * result + (this.m_cidUploadProvided ? 1231 : 1237);
      result =
         PRIME * result + (this.m_shortCidUploadProvided ? 1231 : 1237);
      result = PRIME * result + (this.m_pmdUploadProvided ? 1231 : 1237);
      result =
         PRIME * result
            + (this.m_locationNameSupported ? 1231 : 1237);
      // A plain int term. For example, a segment size of 1000 adds exactly 1000 after the running
      // total is multiplied by 31.
      result = PRIME * result + this.m_segmentSize;
      result =
         PRIME * result + (this.m_eventPollingSupported ? 1231 : 1237);
      result =
         PRIME * result + (this.m_procIndexSupported ? 1231 : 1237);
      result =
         PRIME * result + (this.m_cidChecksumProvided ? 1231 : 1237);
      result =
         PRIME * result
            + (this.m_checkPasswordMethodProvided ? 1231 : 1237);
      result =
         PRIME * result + this.m_hubFunctionality;
      result =
         PRIME * result + (this.m_jarUploadProvided ? 1231 : 1237);
      result =
         PRIME * result
            + (this.m_firmwareDownloadIdentProvided ? 1231 : 1237);
      result =
         PRIME * result
            + (this.m_simultaneousMethodsSupported ? 1231 : 1237);
      result =
         PRIME * result + (this.m_hashValueSupported ? 1231 : 1237);
      result =
         PRIME * result + (this.m_hashValueSupported ? 1231 : 1237);
      result =
         PRIME * result + (this.m_bulkTransferSupported ? 1231 : 1237);
      result =
         PRIME * result + (this.m_isSystemCapable ? 1231 : 1237);
      return result;
   }

   /** {@inheritDoc} */
   @Override
   public boolean equals(Object p_obj) {

      // Same reference short-cut; everything after this compares field values.
      if (this == p_obj) {
         return true;
      }
      // Null is never equal, as the Object contract requires.
      if (p_obj == null) {
         return false;
      }
      // Exact class comparison instead of instanceof. A subclass instance therefore never equals a
      // SopasInfo, even with identical values, and equals stays symmetric in both directions.
      if (this.getClass() != p_obj.getClass()) {
         return false;
      }
      // The class check above guarantees this cast succeeds. Fields are compared one by one and
      // the first mismatch returns false, so their order does not change the result.
      final SopasInfo l_other = (SopasInfo) p_obj;
      if (this.m_cidUploadProvided != l_other.m_cidUploadProvided) {
         return false;
      }
      if (this.m_shortCidUploadProvided != l_other.m_shortCidUploadProvided) {
         return false;
      }
      if (this.m_pmdUploadProvided != l_other.m_pmdUploadProvided) {
         return false;
      }
      if (this.m_locationNameSupported != l_other.m_locationNameSupported) {
         return false;
      }
      if (this.m_segmentSize != l_other.m_segmentSize) {
         return false;
      }
      if (this.m_eventPollingSupported != l_other.m_eventPollingSupported) {
         return false;
      }
      if (this.m_procIndexSupported != l_other.m_procIndexSupported) {
         return false;
      }
      if (this.m_cidChecksumProvided != l_other.m_cidChecksumProvided) {
         return false;
      }
      if (this.m_checkPasswordMethodProvided != l_other.m_checkPasswordMethodProvided) {
         return false;
      }
      if (this.m_hubFunctionality != l_other.m_hubFunctionality) {
         return false;
      }
      if (this.m_jarUploadProvided != l_other.m_jarUploadProvided) {
         return false;
      }
      if (this.m_firmwareDownloadIdentProvided != l_other.m_firmwareDownloadIdentProvided) {
         return false;
      }
      if (this.m_simultaneousMethodsSupported != l_other.m_simultaneousMethodsSupported) {
         return false;
      }
      if (this.m_hashValueSupported != l_other.m_hashValueSupported) {
         return false;
      }
      if (this.m_additionalTimeoutProvided != l_other.m_additionalTimeoutProvided) {
         return false;
      }
      if (this.m_bulkTransferSupported != l_other.m_bulkTransferSupported) {
         return false;
      }
      if (this.m_isSystemCapable != l_other.m_isSystemCapable) {
         return false;
      }
      return true;
   }

   /** {@inheritDoc} */
   @Override
   public boolean isSystemCapable() {
      return m_isSystemCapable;
   }

}
