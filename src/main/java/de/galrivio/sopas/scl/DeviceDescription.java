package de.galrivio.sopas.scl;

import de.galrivio.sopas.scl.internal.devicedescription.StandardBlockDescription;
import de.galrivio.sopas.typesystem.definition.IEventOutType;
import de.galrivio.sopas.typesystem.definition.IFileType;
import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.definition.IVariableType;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Instances of this class describe the features of a device, i.e. the network
 * variables, methods, files and events presented by the device.
 * <p>
 * Use a {@link Builder} to create new instances.
 */
public final class DeviceDescription implements IDeviceDescription,
				IBuilderProduct
{
	/**
	 * Fixed for every instance: no setter exists and the builder never replaces it, so all
	 * variants are accepted.
	 */
	private final IVariantFilter m_variantFilter = new DefaultVariantFilter();
	/**
	 * Also fixed: a description built here never defines user levels.
	 */
	private final IUserLevelDefinition m_userLevelDefinition = new DefaultUserLevels();
	/**
	 * These maps are package visible so the Builder can fill them directly. Keys are names, so
	 * adding a second entry with the same name replaces the first.
	 */
	final Map<String, IVariableType> m_variables = new HashMap<>();
	final Map<String, IFileType> m_files = new HashMap<>();
	final Map<String, IMethodInType> m_methods = new HashMap<>();
	final Map<String, IEventOutType> m_events = new HashMap<>();
	final Map<String, ConditionDescription> m_conditions = new HashMap<>();

	/**
	 * May be null. verify() is the only check that rejects it.
	 */
	final IDeviceIdent m_ident;

	/**
	 * Creates a new, empty instance for the given device. Invoked by the
	 * {@link Builder} only.
	 * 
	 * @param ident
	 *            the identifier of the described device.
	 */
	private DeviceDescription(final IDeviceIdent ident)
	{
		m_ident = ident;
	}

	/**
	 * Returns the identifier (name) of the described device, if available.
	 * 
	 * @return the identifier (name) of the device or <code>null</code>.
	 */
	public IDeviceIdent getDeviceIdent()
	{
		return m_ident;
	}

	/**
	 * Returns the file description for file named <code>name</code>.
	 * 
	 * @param name
	 *            the name of the file
	 * @return the {@link IFileType} being a description of that file or
	 *         <code>null</code> if the described device does not contain a file
	 *         named <code>name</code>.
	 */
	public IFileType getFile(final String name)
	{
		return this.m_files.get(name);
	}

	/**
	 * Returns the names of all files the described device contains.
	 * 
	 * @return the names of all files the described device contains
	 */
	public Collection<String> listFiles()
	{
		// Read-only view of the live key set, not a copy. Names added later through the builder
		// show up in a view obtained earlier. The same holds for the other list methods.
		return Collections.unmodifiableCollection(this.m_files.keySet());
	}

	/**
	 * Returns the variable description for variable named <code>name</code>.
	 * 
	 * @param name
	 *            the name of the variable
	 * @return the {@link IVariableType} being a description of that variable or
	 *         <code>null</code> if the described device does not contain a
	 *         variable named <code>name</code>.
	 */
	public IVariableType getVariable(final String name)
	{
		return this.m_variables.get(name);
	}

	/**
	 * Returns the names of all variables the described device contains.
	 * 
	 * @return the names of all variables the described device contains.
	 */
	public Collection<String> listVariables()
	{
		return Collections.unmodifiableCollection(this.m_variables.keySet());
	}

	/**
	 * Returns the method description for method named <code>name</code>.
	 * 
	 * @param name
	 *            the name of the method
	 * @return the {@link IMethodInType} being a description of that method or
	 *         <code>null</code> if the described device does not contain a
	 *         method named <code>name</code>.
	 */
	public IMethodInType getMethod(final String name)
	{
		return this.m_methods.get(name);
	}

	/**
	 * Returns the names of all methods the described device contains.
	 * 
	 * @return the names of all methods the described device contains
	 */
	public Collection<String> listMethods()
	{
		return Collections.unmodifiableCollection(this.m_methods.keySet());
	}

	/**
	 * Returns the event description for event named <code>name</code>.
	 * 
	 * @param name
	 *            the name of the event
	 * @return the {@link IEventOutType} being a description of that event or
	 *         <code>null</code> if the described device does not contain an
	 *         event named <code>name</code>.
	 */
	public IEventOutType getEvent(final String name)
	{
		return this.m_events.get(name);
	}

	/**
	 * Returns the names of all events the described device contains.
	 * 
	 * @return the names of all events the described device contains
	 */
	public Collection<String> listEvents()
	{
		return Collections.unmodifiableCollection(this.m_events.keySet());
	}

	/**
	 * Returns the condition described by condition named <code>name</code>.
	 * 
	 * @param name
	 *            the name of the condition
	 * @return the {@link ConditionDescription} being a description of that
	 *         condition or <code>null</code> if the described device does not
	 *         contain an condition named <code>name</code>.
	 */
	public ConditionDescription getCondition(final String name)
	{
		return this.m_conditions.get(name);
	}

	/**
	 * Returns the names of all condition the described device contains.
	 * 
	 * @return the names of all condition the described device contains
	 */
	public Collection<String> listConditions()
	{
		return Collections.unmodifiableCollection(this.m_conditions.keySet());
	}

	/**
	 * Returns the user level definition of the described device.
	 * 
	 * @return the user level definition of the described device
	 */
	public IUserLevelDefinition getUserLevelDefinition()
	{
		return this.m_userLevelDefinition;
	}

	/**
	 * Returns the filter to be used for filtering different variants of devices.
	 * 
	 * @return the filter to be used for filtering different variants of devices
	 */
	public IVariantFilter getVariantFilter()
	{
		return this.m_variantFilter;
	}

	/**
	 * Checks only the ident. The maps may be empty. Because it throws only when m_ident is null,
	 * the message always ends in "null".
	 */
	public void verify()
	{
		if (m_ident == null){ throw new IllegalArgumentException(
						"Invalid port name: " + m_ident); }
	}

	/**
	 * This class implements a {@link IVariantFilter} that accepts all offered
	 * variants.
	 */
	private static class DefaultVariantFilter implements IVariantFilter
	{
		public boolean accept(final String variantsMap)
		{
			// Accepts every variants string, including null.
			return (true);
		}
	}

	/**
	 * This class implements a {@link IUserLevelDefinition} without any user
	 * levels defined.
	 */
	private static class DefaultUserLevels implements IUserLevelDefinition
	{
		public IUserLevel getUserLevel(final int userLevel)
		{
			// No user level exists for any number, so every lookup gives null.
			return (null);
		}

		public Collection<Integer> listUserLevels()
		{
			return (Collections.<Integer> emptyList());
		}

		@Override
		public IUserLevel getHighestOfflineLevel()
		{
			return (null);
		}

		@Override
		public IUserLevel getMinDownloadUserLevel()
		{
			return (null);
		}

		@Override
		public String getMinDownloadPassword()
		{
			return (null);
		}
	}

	/**
	 * This class directs the creation of a {@link DeviceDescription}.
	 * <p>
	 * Instances of this class are mutable.
	 */
	public static final class Builder extends
					AbstractBuilder<Builder, DeviceDescription>
	{
		/**
		 * Creates a new instance that builds {@link DeviceDescription}s of the
		 * device identified by <code>ident</code>.
		 */
		public Builder(IDeviceIdent ident)
		{
			// A builder owns one product from the start. Every builder call mutates that same
			// instance rather than a copy.
			super(new DeviceDescription(ident));
		}

		/**
		 * Adds the definition for variable <code>type</code>.
		 * 
		 * @param type
		 *            the variable definition added to the product
		 * @return this builder
		 */
		public Builder variable(final IVariableType type)
		{
			super.getProduct().m_variables.put(
							type.getName(), type);
			// The variable is keyed by type.getName(). A later variable with the same name
			// replaces it, and a null type throws NullPointerException.
			return (this);
		}

		/**
		 * Adds the definition for file <code>type</code>.
		 * 
		 * @param type
		 *            the file definition added to the product
		 * @return this builder
		 */
		public Builder file(final IFileType type)
		{
			super.getProduct().m_files.put(type.getName(),
							type);
			return (this);
		}

		/**
		 * Adds the definition for method <code>type</code>.
		 * 
		 * @param type
		 *            the method definition added to the product
		 * @return this builder
		 */
		public Builder method(final IMethodInType type)
		{
			super.getProduct().m_methods.put(
							type.getName(), type);
			return (this);
		}

		/**
		 * Adds the definition for event <code>type</code>.
		 * 
		 * @param type
		 *            the event definition added to the product
		 * @return this builder
		 */
		public Builder event(final IEventOutType type)
		{
			super.getProduct().m_events.put(
							type.getName(), type);
			return (this);
		}

		/**
		 * Adds the definition for condition <code>condition</code>.
		 * 
		 * @param condition
		 *            the condition definition added to the product
		 * @return this builder
		 */
		public Builder condition(final ConditionDescription condition)
		{
			super.getProduct().m_conditions.put(
							condition.getName(), condition);
			// Conditions follow the same rule: keyed by getName(), and the last one added wins.
			return (this);
		}

		/**
		 * Adds the standard block description to the device description.
		 * 
		 * @return this builder
		 */
		public Builder standardBlock()
		{
			// Standard block entries overwrite same-named variables added earlier. Entries added
			// after this call overwrite them in turn, so call order decides which definition
			// survives.
			for (String l_varName : StandardBlockDescription.getInstance().listVariables())
			{
				super.getProduct().m_variables.put(
								l_varName,
								StandardBlockDescription.getInstance().getVariable(
												l_varName));
			}
			// Only variables and methods come from the standard block. Files, events and
			// conditions are left untouched.
			for (String l_mthName : StandardBlockDescription.getInstance().listMethods())
			{
				super.getProduct().m_methods.put(
								l_mthName,
								StandardBlockDescription.getInstance().getMethod(
												l_mthName));
			}
			return (this);
		}
	}
}
