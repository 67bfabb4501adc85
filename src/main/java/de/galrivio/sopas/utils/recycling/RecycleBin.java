package de.galrivio.sopas.utils.recycling;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class implements a simple recycling mechanism. <br>
 * The number of instances kept in a pool is maintained at
 * <code>POOL_CAPACITY</code>. <br>
 * If there are no instances in the pool, they are newly created using an
 * application specific factory class.
 * <p>
 * It is highly recommended to test the application using all pooled object
 * classes.
 * 
 */
public final class RecycleBin {

  /**
   * Upper bound of kept instances. When a put would exceed it, the pool is emptied, not trimmed.
   */
  private static final int POOL_CAPACITY = 16;

  private static final Map<Integer, String> FACTORY_DIRECTORY;

  static {
    HashMap<Integer, String> l_tmp = new HashMap<Integer, String>();
    // Keys are class IDs as returned by getClazzID(). IDs 0 to 2 share one factory class.
    l_tmp.put(0, "de.galrivio.sopas.utils.recycling.RecycleableFactory");
    l_tmp.put(2, "de.galrivio.sopas.utils.recycling.RecycleableFactory");
    l_tmp.put(1, "de.galrivio.sopas.utils.recycling.RecycleableFactory");
    l_tmp.put(3,
        "de.galrivio.sopas.communication.sync.napi4.RecycleableFactory");
    FACTORY_DIRECTORY = Collections.unmodifiableMap(l_tmp);
  }

  /**
   * This factory is responsible for initializing instances of one class.
   * 
   */
  private IRecycleableFactory<IRecycleable> m_factory = null;

  /**
   * An ID identifying the class which is recycled by this instance.
   * 
   */
  private final int m_klazzID;

  /**
   * A pool of instances.
   * 
   */
  private final ArrayList<IRecycleable> m_pool;

  /**
   * Number of calls to {@link #getObject()}.
   * 
   */
  private int m_getCnt;

  /**
   * Number of calls to {@link #getObject()} that found the pool empty.
   * 
   */
  private int m_missCnt;

  /**
   * Number of calls to {@link #putObject(IRecycleable)}.
   * 
   */
  private int m_putCnt;

  /**
   * Indexed by class ID, so getInstance accepts only IDs 0 to 3. Any other ID throws
   * ArrayIndexOutOfBoundsException.
   */
  private static RecycleBin[] ms_instances = new RecycleBin[4];

  /**
   * This class should be instantiated using the factory method
   * {@link RecycleBin#getInstance(int)}
   * 
   * @param klazzID
   *          The ID of the recycled class.
   */
  private RecycleBin(int klazzID) {
    m_klazzID = klazzID;
    m_pool = new ArrayList<IRecycleable>(POOL_CAPACITY);
  }

  /**
   * If there is not yet a RecycleBin instance for <code>klazzID</code> it is
   * created.
   * 
   * @param klazzID
   * @return RecycleBin
   */
  public static synchronized RecycleBin getInstance(int klazzID) {
    if (ms_instances[klazzID] == null) {
      ms_instances[klazzID] = new RecycleBin(klazzID);
    }
    return ms_instances[klazzID];
  }

  /**
   * Put an object into the pool referenced by this instance. <br>
   * If the pool is full it is cleared before the new object is inserted.
   * 
   * @param recycleable
   *          The instance, which is put into this pool.
   */
  public synchronized void putObject(IRecycleable recycleable) {
    // With 16 instances pooled, the 17th put discards all 16 and keeps only the new one.
    if (m_pool.size() >= POOL_CAPACITY) {
      m_pool.clear();
    }
    m_pool.add(recycleable);
    m_putCnt++;
  }

  /**
   * Find next recycled object from the pool.
   * 
   * @return An instance of type {@link IRecycleable} or <code>null</code> if
   *         no instance is available in the pool.
   */
  private IRecycleable lookup() {
    IRecycleable recycleable;
    // Takes the most recently put instance (LIFO). Pooled instances are reset when they are taken
    // out, not when they are put in.
    int i = m_pool.size() - 1;
    if (i >= 0) {
      recycleable = m_pool.get(i);
      m_pool.remove(i);
      recycleable.reset();
    } else {
      recycleable = null;
    }
    return recycleable;
  }

  /**
   * @return A recycled instance from the pool or a newly created one.
   */
  public synchronized IRecycleable getObject() {
    m_getCnt++;
    IRecycleable l_ret = lookup();
    if (l_ret == null) {
      m_missCnt++;
      // The factory is loaded once per bin, on the first miss, inside this synchronized method.
      if (m_factory == null) {
        createFactory();
      }
      l_ret = m_factory.createInstance(m_klazzID);
    }
    return l_ret;
  }

  /**
   * Convenience method that calls {@link #getObject()}.
   * 
   * @param requiredCapacity
   * @return A recycled instance from the pool or a newly created one.
   */
  public IRecycleable getObject(int requiredCapacity) {
    // requiredCapacity is not used, so the returned instance may have any capacity.
    return getObject();
  }

  /**
   * This method is called lazy when an instance of a IRecycleable is to be
   * retrieved but the pool is empty.
   * 
   * @throws InstantiationError
   *           If there is no factory specified for <code>klazzID</code> or
   *           the factory is not accessible (nonexisting, wrong access
   *           specification, etc...).
   */
  @SuppressWarnings("unchecked")
  private final void createFactory() {
    // An unmapped ID yields null here, so Class.forName fails and the catch turns that into an
    // InstantiationError.
    String l_klazzName = FACTORY_DIRECTORY.get(m_klazzID);
    try {
      Class<IRecycleableFactory<IRecycleable>> l_factoryKlazz = (Class<IRecycleableFactory<IRecycleable>>) Class
          .forName(l_klazzName);
      m_factory = l_factoryKlazz.newInstance();
    } catch (Exception e) {
      // All loading and instantiation failures end up here. The message names the ID and class,
      // but the cause is not attached.
      throw new InstantiationError("Can't load IRecycleable factory for klazz ID " //$NON-NLS-1$
          + m_klazzID + " [" + l_klazzName + "]"); //$NON-NLS-1$
    }
  }

  /**
   * Prints some statistical data.
   * 
   * @param s
   */
  public synchronized void printStatistics(PrintStream s) {
    s.println("size = " + m_pool.size()); //$NON-NLS-1$
    s.println("putCnt = " + m_putCnt); //$NON-NLS-1$
    s.println("getCnt = " + m_getCnt); //$NON-NLS-1$
    s.println("missCnt = " + m_missCnt); //$NON-NLS-1$
  }

  /**
   * Package-private method for unit tests.
   * 
   */
  void clear() {
    m_pool.clear();
  }

  /**
   * Package-private method for unit tests.
   * 
   * @return An unmodifiable list.
   */
  List<IRecycleable> getContent() {
    return Collections.unmodifiableList(m_pool);
  }

}
