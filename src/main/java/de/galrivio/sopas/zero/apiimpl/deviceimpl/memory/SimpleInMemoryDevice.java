/*
 * Emulates a device entirely in process. Items requested by name are built once by an item factory
 * bound to a device description, then served from per-kind maps, so repeated lookups return the
 * same object. Login accepts any level and password and only records the level; logout restores
 * RUN. Listener, exclusive-access and device-mode calls do nothing. Job execution runs on the
 * calling thread, applying write-variable and write-file jobs directly to the cached items and
 * storing each outcome on the job itself.
 */
package de.galrivio.sopas.zero.apiimpl.deviceimpl.memory;

import de.galrivio.sopas.device.api.DADeviceListener;
import de.galrivio.sopas.device.api.DADeviceMode;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAProgressListener;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDAChannelInfo;
import de.galrivio.sopas.device.api.IDACondition;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDAEvent;
import de.galrivio.sopas.device.api.IDAFile;
import de.galrivio.sopas.device.api.IDAJob;
import de.galrivio.sopas.device.api.IDALegacyMethodRegister;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.device.api.IDAWriteFileJob;
import de.galrivio.sopas.device.api.IDAWriteVariableJob;
import de.galrivio.sopas.device.apiimpl.DAWriteFileJob;
import de.galrivio.sopas.device.apiimpl.DAWriteVariableJob;
import de.galrivio.sopas.device.apiimpl.interfaces.IDAItemFactory;
import de.galrivio.sopas.scl.ByteOrder;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.internal.deviceapi.DAJobResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Simple in memory implementation of a device.
 */
public final class SimpleInMemoryDevice implements IDADevice {
  
  /**
   * Each cache maps a name to the item created on its first request; entries are never removed, so
   * a map grows with every distinct name asked for.
   */
  private final Map<String, IDAVariable>  m_variableCache  = new HashMap<String, IDAVariable>();
  private final Map<String, IDAFile>      m_fileCache      = new HashMap<String, IDAFile>();
  private final Map<String, IDACondition> m_conditionCache = new HashMap<String, IDACondition>();
  private final Map<String, IDAMethod>    m_methodCache    = new HashMap<String, IDAMethod>();
  private final Map<String, IDAEvent>     m_eventCache     = new HashMap<String, IDAEvent>();
  
  private final IDALegacyMethodRegister   m_legacyMethodRegister;
  private final IDAItemFactory            m_itemFactory;
  /**
   * Starts at RUN, is replaced by login and reset by logout; no other method here reads it to
   * restrict access.
   */
  private       DAUserLevel               m_currentUserLevel;
  
  /**
   * Creates a new in memory device. The device is ready to use after creation.
   * 
   * @param   deviceDescription   The DeviceDescription for which this device should be created.
   * @throws  IOException         If the device could not be initialized.
   */
  public SimpleInMemoryDevice(final IDeviceDescription deviceDescription) throws IOException {
    // Delegates with big-endian as the default host byte order.
    this(deviceDescription, ByteOrder.BIG_ENDIAN);
  }
  
  /**
   * Creates a new in memory device. The device is ready to use after creation.
   * 
   * @param   deviceDescription   The DeviceDescription for which this device should be created.
   * @param   hostEndianess       The host endianess byte order.
   * @throws  IOException         If the device could not be initialized.
   */
  public SimpleInMemoryDevice(final IDeviceDescription deviceDescription, final ByteOrder hostEndianess) throws IOException {
    m_legacyMethodRegister  = new InMemoryMethodRegister();
    // All item creation in the getters goes through this factory, which receives both the
    // description and the byte order.
    m_itemFactory           = new InMemoryItemFactory(deviceDescription, hostEndianess);
    m_currentUserLevel      = DAUserLevel.RUN;
  }
  
  @Override
  public boolean isOnline() {
    return true; // always online
  }
  
  @Override
  public void addDeviceListener(final DADeviceListener listener) {
    // no events
  }
  
  @Override
  public void removeDeviceListener(final DADeviceListener listener) {
    // no events
  }
  
  @Override
  public IDAChannelInfo getChannelInfo() {
    // A new anonymous instance is built on every call, with fixed values.
    return new IDAChannelInfo() {
      @Override
      public String getHubAddress() {
        return "";
      }
      
      @Override
      public String getDisplayInfo() {
        return "In Memory Device";
      }
    };
  }
  
  @Override
  public IDAVariable getVariable(final String name) {
    // Creation happens only when the name is absent; if the factory returns null, null is stored,
    // containsKey is then true and the factory is not asked again for that name.
    if(!m_variableCache.containsKey(name)) {
      m_variableCache.put(name, m_itemFactory.createVariable(name));
    }
    return m_variableCache.get(name);
  }
  
  @Override
  public IDAFile getFile(final String name) {
    if(!m_fileCache.containsKey(name)) {
      m_fileCache.put(name, m_itemFactory.createFile(name));
    }
    return m_fileCache.get(name);
  }
  
  @Override
  public IDAEvent getEvent(final String name) {
    if(!m_eventCache.containsKey(name)) {
      m_eventCache.put(name, m_itemFactory.createEvent(name));
    }
    return m_eventCache.get(name);
  }
  
  @Override
  public IDAMethod getMethod(final String name) {
    if(!m_methodCache.containsKey(name)) {
      m_methodCache.put(name, m_itemFactory.createMethod(name));
    }
    return m_methodCache.get(name);
  }
  
  @Override
  public IDACondition getCondition(final String name) {
    if(!m_conditionCache.containsKey(name)) {
      m_conditionCache.put(name, m_itemFactory.createCondition(name));
    }
    return m_conditionCache.get(name);
  }
  
  @Override
  public IDALegacyMethodRegister getMethodRegister() {
    // The same register instance is returned for the device's whole lifetime.
    return m_legacyMethodRegister;
  }
  
  @Override
  public List<DAUserLevel> getUserLevels() {
    // Arrays.asList yields a fixed-size list, so callers calling add or remove get
    // UnsupportedOperationException; a fresh list is built per call.
    return Arrays.asList(DAUserLevel.AUTHORIZEDCLIENT,
                         DAUserLevel.DEVELOPER,
                         DAUserLevel.MAINTENANCE,
                         DAUserLevel.OPERATOR,
                         DAUserLevel.PRODUCTION,
                         DAUserLevel.RUN,
                         DAUserLevel.SERVICE,
                         DAUserLevel.SICKSERVICE);
  }
  
  @Override
  public DAUserLevel getUserLevel() {
    return m_currentUserLevel;
  }
  
  @Override
  public boolean login(final DAUserLevel userLevel, final String password) throws DAException {
    // The password is ignored and the level is not checked against getUserLevels, so every login
    // succeeds.
    m_currentUserLevel = userLevel;
    return true;
  }
  
  @Override
  public void logout() {
    m_currentUserLevel = DAUserLevel.RUN;
  }
  
  @Override
  public Long getUID() {
    return null;
  }
  
  @Override
  public InputStream getCID() {
    return null;
  }
  
  @Override
  public void obtainExclusiveAccess() throws DAException {
    // no exclusive access management
  }
  
  /**
   * Reports false even right after obtainExclusiveAccess, since no access state is kept.
   */
  @Override
  public boolean hasExclusiveAccess() {
    // no exclusive access management
    return false;
  }
  
  @Override
  public void releaseExclusiveAccess() throws DAException {
    // no exclusive access management
  }
  
  @Override
  public boolean isSynchron() {
    // Matches executeJobs, which finishes every job before returning.
    return true; // always synchron
  }
  
  @Override
  public Collection<? extends IDAJob> executeJobs(final Collection<? extends IDAJob> jobs, final DAProgressListener progressListener) throws DAException {
    // Jobs that are neither write-variable nor write-file jobs pass through untouched and get no
    // result.
    for(final IDAJob l_job : jobs) {
      if(l_job instanceof IDAWriteVariableJob) {
        final IDAWriteVariableJob l_writeVariableJob = (IDAWriteVariableJob) l_job; 
        try {
          // Results are set through the concrete job classes, so each write job must be an
          // instance of them; only DAException is turned into a job result, other exceptions leave
          // the loop and skip the remaining jobs.
          l_writeVariableJob.getVariable().write(l_writeVariableJob.getValue());
          ((DAWriteVariableJob) l_writeVariableJob).setResult(new DAJobResult(null));
        } catch(final DAException ex) {
          ((DAWriteVariableJob) l_writeVariableJob).setResult(new DAJobResult(ex));
        }
        
      } else if(l_job instanceof IDAWriteFileJob) {
        final IDAWriteFileJob l_writeFileJob = (IDAWriteFileJob) l_job;
        try {
          final OutputStream l_outputStream = l_writeFileJob.getFile().createOutputStream();
          // Copies in chunks of at most 16384 bytes; a 40000-byte input could be read as 16384,
          // 16384 and 7232 bytes, then -1 ends the loop.
          final byte[] l_buf = new byte[1024 * 16];
          int l_read;
          while((l_read = l_writeFileJob.getInputStream().read(l_buf)) != -1) {
            l_outputStream.write(l_buf, 0, l_read);
          }
          // Closing completes the file write; an IOException from reading, writing or closing
          // becomes the job's result, and the job's input stream is left for the caller to close.
          l_outputStream.close();
          ((DAWriteFileJob) l_writeFileJob).setResult(new DAJobResult(null));
        } catch (final IOException e) {
          ((DAWriteFileJob) l_writeFileJob).setResult(new DAJobResult(e));
        }
      }
    }
    // Returns the same collection that was passed in, its write jobs now carrying their results.
    return jobs;
  }
  
  @Override
  public void setDeviceMode(final DADeviceMode mode) throws DAException {
    // not supported in memory device
  }
  
}
