package com.hp.ov.ui.netgraph.utility;

import com.hp.ov.ui.netgraph.NetGraphObject;

import java.awt.Image;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.MissingResourceException;

/**
 * Defines static utility methods for the
 * <code>com.hp.ov.ui.netgraph.*</code>
 * classes.
 */
public class NetGraphUtility implements Serializable
{
  protected NetGraphUtility()
  {
  } // NetGraphUtility()

  ///////////////////////////////////////RESOURCE RETRIEVAL////////////////////////////////////

  /**
   * Path and name of package containing resources.
   */
  public static final String RESOURCE_PACKAGE = "resource";

  /**
   * Resource path separator.  Resource paths are of the format:
   * RESOURCE_PACKAGE<RESOURCE_PATH_SEPARATOR>resource name.
   */
  public static final String RESOURCE_PATH_SEPARATOR = "/";

  /**
   * Class used to derive resources.
   */
  static Class netGraphClass;

  /**
   * Returns input stream to named resource.
   *
   * @param resourceFileName Resource name including extension.
   *
   * @return Input stream to named resource.
   *
   * @throws java.util.MissingResourceException Can not find resource.
   */
  protected static final InputStream getResourceStream(String resourceFileName)
  {
    if (resourceFileName == null)
    {
      throw new IllegalArgumentException("null resourceFileName");
    } // if

    String   resourcePath = new StringBuffer().append(RESOURCE_PACKAGE).append(RESOURCE_PATH_SEPARATOR).append(resourceFileName).toString();
    InputStream resourceStream = null;

    try
    {
      if (netGraphClass == null)
      {
        netGraphClass = classForName("com.hp.ov.ui.netgraph.NetGraph");
      } // if

      resourceStream = netGraphClass.getResourceAsStream(resourcePath);
      if (resourceStream == null)
      {
        throw new Exception(new StringBuffer().append(resourcePath).append(" not found").toString());
      } // if
    }
    catch(MissingResourceException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      throw new MissingResourceException(ex.getMessage(),resourcePath,resourceFileName);
    } // try <-> catch

    return(resourceStream);
  } // getResourceStream()

  /**
   * Loads a text resource from resources package.
   *
   * @param resourceFileName Text resource to be loaded.
   *
   * @return Requested text resource.
   *
   * @throws java.util.MissingResourceException Can not find resource file.
   */
  public static final String getTextResource(String resourceFileName)
  {
    try
    {
      InputStream resourceStream = getResourceStream(resourceFileName);
      try
      {
        return(URIReader.loadText(resourceStream));
      }
      finally
      {
        resourceStream.close();
      } // try <-> finally
    }
    catch(MissingResourceException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      throw new MissingResourceException(ex.getMessage(),resourceFileName,resourceFileName);
    } // try <-> catch()
  } // getTextResource()

  /**
   * Loads an image resource from resources package.
   *
   * @param resourceFileName Image resource to be loaded.
   *
   * @return Requested image resource.
   *
   * @throws java.util.MissingResourceException Can not find resource file.
   */
  public static final Image getImageResource(String resourceFileName)
  {
    try
    {
      InputStream resourceStream = getResourceStream(resourceFileName);
      try
      {
        return(URIReader.loadImage(resourceStream));
      }
      finally
      {
        resourceStream.close();
      } // try <-> finally
    }
    catch(MissingResourceException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      throw new MissingResourceException(ex.getMessage(),resourceFileName,resourceFileName);
    } // try <-> catch()
  } // getImageResource()

  ///////////////////////////////////////EQUAL////////////////////////////////////

  /**
   * Returns <code>true</code> iff the specified objects are equal, <code>false</code>
   * otherwise.<br><br>
   *
   * This method assumes the specified objects' <code>equals()</code> method does not
   * handle null objects.
   *
   * @param object1 Object 1 to be compared to object 2.
   * @param object2 Object 2 to be compared to object 1.
   *
   * @return <code>true</code> iff the specified objects are equal, <code>false</code>
   * otherwise.
   */
  public static final boolean equals(Object object1, Object object2)
  {
    if (object1 == object2)  // both are null, both are the same Object or both are the same immediate
    {
      return(true);
    } // if

    if ((object1 == null) || (object2 == null))
    {
      return(false);
    } // if

    return(object1.equals(object2));
  } // equals()

  /**
   * Returns <code>true</code> iff the specified objects are equal, <code>false</code>
   * otherwise.<br><br>
   *
   * This method assumes the specified objects' <code>equals()</code> method does not
   * handle null objects.
   *
   * @param objectArray1 Object 1 array to be compared to object 2 array.
   * @param objectArray2 Object 2 array to be compared to object 1 array.
   *
   * @return <code>true</code> iff the specified objects are equal, <code>false</code>
   * otherwise.
   */
  public static final boolean equals(Object[] objectArray1, Object[] objectArray2)
  {
    if (objectArray1 == objectArray2)  // both are null, both are the same Object or both are the same immediate
    {
      return(true);
    } // if

    if ((objectArray1 == null) || (objectArray2 == null))
    {
      return(false);
    } // if

    if (objectArray1.length != objectArray2.length)
    {
      return(false);
    } // if

    for (int arrayIndex = 0 ; arrayIndex < objectArray1.length ; arrayIndex++)
    {
      if (!NetGraphUtility.equals(objectArray1[arrayIndex],objectArray2[arrayIndex]))
      {
        return(false);
      } // if
    } // for()

    return(true);
  } // equals()

  /**
   * Returns <code>true</code> iff the specified object lists are equal (they have equal elements),
   * <code>false</code> otherwise.<br><br>
   *
   * This method assumes the specified objects' <code>equals()</code> method does not
   * handle null objects.
   *
   * @param objectList1 Object list 1 to be compared to object list 2.
   * @param objectList2 Object list 2 to be compared to object list 1.
   *
   * @return <code>true</code> iff the specified object lists are equal, <code>false</code>
   * otherwise.
   */
  public static final boolean equals(ArrayList objectList1, ArrayList objectList2)
  {
    if (objectList1 == objectList2)  // both are null, both are the same Object or both are the same immediate
    {
      return(true);
    } // if

    if ((objectList1 == null) || (objectList2 == null))
    {
      return(false);
    } // if

    if (objectList1.size() != objectList2.size())
    {
      return(false);
    } // if

    for (int listIndex = 0 ; listIndex < objectList1.size() ; listIndex++)
    {
      if (!NetGraphUtility.equals(objectList1.get(listIndex),objectList2.get(listIndex)))
      {
        return(false);
      } // if
    } // for()

    return(true);
  } // equals()

  /**
   * Returns <code>true</code> iff the specified <code>NetGraphObject</code>s are equivalent, <code>false</code>
   * otherwise.<br><br>
   *
   * This method assumes the specified objects' <code>isEquivalentTo()</code> method does not
   * handle null objects.
   *
   * @param netGraphObject1 <code>NetGraphObject</code> 1 to be compared to <code>NetGraphObject</code> 2.
   * @param netGraphObject2 <code>NetGraphObject</code> 2 to be compared to <code>NetGraphObject</code> 1.
   *
   * @return <code>true</code> iff the specified objects are equivalent, <code>false</code>
   * otherwise.
   */
  public static final boolean areEquivalent(NetGraphObject netGraphObject1, NetGraphObject netGraphObject2)
  {
    if (netGraphObject1 == netGraphObject2)  // both are null, both are the same Object or both are the same immediate
    {
      return(true);
    } // if

    if ((netGraphObject1 == null) || (netGraphObject2 == null))
    {
      return(false);
    } // if

    return(netGraphObject1.isEquivalentTo(netGraphObject2));
  } // areEquivalent()

  /**
   * Returns <code>true</code> iff the specified object arrays are equivalent, <code>false</code>
   * otherwise.<br><br>
   *
   * This method assumes the specified arrays do not contain null elements.
   *
   * @param objectArray1 Object 1 array to be compared to object 2 array.
   * @param objectArray2 Object 2 array to be compared to object 1 array.
   *
   * @return <code>true</code> iff the specified object arrays are equivalent, <code>false</code>
   * otherwise.
   */
  public static final boolean areEquivalent(NetGraphObject[] objectArray1, NetGraphObject[] objectArray2)
  {
    if (objectArray1 == objectArray2)  // both are null, both are the same Object or both are the same immediate
    {
      return(true);
    } // if

    if ((objectArray1 == null) || (objectArray2 == null))
    {
      return(false);
    } // if

    if (objectArray1.length != objectArray2.length)
    {
      return(false);
    } // if

    for (int arrayIndex = 0 ; arrayIndex < objectArray1.length ; arrayIndex++)
    {
      if (!objectArray1[arrayIndex].isEquivalentTo(objectArray2[arrayIndex]))
      {
        return(false);
      } // if
    } // for()

    return(true);
  } // areEquivalent()

  /**
   * Returns <code>true</code> iff the specified object arrays are equivalent, <code>false</code>
   * otherwise.  Elements must be equal and, where both are <code>NetGraphObject</code>s,
   * also equivalent.<br><br>
   *
   * This method assumes the specified objects' <code>equals()</code> method does not
   * handle null objects.
   *
   * @param objectArray1 Object 1 array to be compared to object 2 array.
   * @param objectArray2 Object 2 array to be compared to object 1 array.
   *
   * @return <code>true</code> iff the specified object arrays are equivalent, <code>false</code>
   * otherwise.
   */
  public static final boolean areEquivalent(Object[] objectArray1, Object[] objectArray2)
  {
    if (objectArray1 == objectArray2)  // both are null, both are the same Object or both are the same immediate
    {
      return(true);
    } // if

    if ((objectArray1 == null) || (objectArray2 == null))
    {
      return(false);
    } // if

    if (objectArray1.length != objectArray2.length)
    {
      return(false);
    } // if

    for (int arrayIndex = 0 ; arrayIndex < objectArray1.length ; arrayIndex++)
    {
      if (!NetGraphUtility.equals(objectArray1[arrayIndex],objectArray2[arrayIndex]))
      {
        return(false);
      } // if

      Object object1 = objectArray1[arrayIndex];
      Object object2 = objectArray2[arrayIndex];

      if ((object1 instanceof NetGraphObject) && (object2 instanceof NetGraphObject))
      {
        if (NetGraphUtility.areEquivalent((NetGraphObject)object1,(NetGraphObject)object2) == false)
        {
          return(false);
        } // if
      }
      else
      {
        if (!NetGraphUtility.equals(object1,object2))
        {
          return(false);
        } // if
      } // if <-> else
    } // for()

    return(true);
  } // areEquivalent()

  /**
   * Returns <code>true</code> iff the specified object lists are equivalent (they have equivalent elements),
   * <code>false</code> otherwise.<br><br>
   *
   * This method assumes the specified objects' <code>equals()</code> method does not
   * handle null objects.
   *
   * @param objectList1 Object list 1 to be compared to object list 2.
   * @param objectList2 Object list 2 to be compared to object list 1.
   *
   * @return <code>true</code> iff the specified object lists are equivalent, <code>false</code>
   * otherwise.
   */
  public static final boolean areEquivalent(ArrayList objectList1, ArrayList objectList2)
  {
    if (objectList1 == objectList2)  // both are null, both are the same Object or both are the same immediate
    {
      return(true);
    } // if

    if ((objectList1 == null) || (objectList2 == null))
    {
      return(false);
    } // if

    if (objectList1.size() != objectList2.size())
    {
      return(false);
    } // if

    for (int listIndex = 0 ; listIndex < objectList1.size() ; listIndex++)
    {
      Object object1 = objectList1.get(listIndex);
      Object object2 = objectList2.get(listIndex);

      if ((object1 instanceof NetGraphObject) && (object2 instanceof NetGraphObject))
      {
        if (NetGraphUtility.areEquivalent((NetGraphObject)object1,(NetGraphObject)object2) == false)
        {
          return(false);
        } // if
      }
      else
      {
        if (!NetGraphUtility.equals(object1,object2))
        {
          return(false);
        } // if
      } // if <-> else
    } // for()

    return(true);
  } // areEquivalent()

  ///////////////////////////////////////COMPATIBLE////////////////////////////////////

  /**
   * Returns <code>true</code> iff either specified object is null or both have compatible
   * (the same) object classes (types).
   *
   * @param object1 Object 1 for which to check for compatibility with Object 2.
   * @param object2 Object 2 for which to check for compatibility with Object 1.
   *
   * @return <code>true</code> iff either specified object is null or both have compatible
   * (the same) object classes (types).
   */
  public static boolean isTypeCompatible(Object object1, Object object2)
  {
    if ((object1 != null) && (object2 != null))
    {
      if (object1.getClass() != object2.getClass())
      {
        return(false);
      } // if
    } // if

    return(true);
  } // isTypeCompatible()

  ///////////////////////////////////////COPY////////////////////////////////////

  /**
   * Makes a shallow copy of the specified <code>ArrayList</code> and returns the copy.
   *
   * @return Shallow copy of the specified <code>ArrayList</code>, or <code>null</code>
   * if the specified list is <code>null</code>.
   */
  public static ArrayList shallowCopy(ArrayList listEntries)
  {
    return((listEntries == null) ? null : (ArrayList)listEntries.clone());
  } // shallowCopy()

  /**
   * Creates and returns a copy of the specified object using the
   * object's copy constructor.<br><br>
   *
   * Specifying this method instead of <code>clone()</code> requires
   * that the object has a public copy constructor with a single parameter,
   * the class of the object.
   *
   * @param object Object to be copied.
   *
   * @return Copy of the specified object.
   *
   * @throws java.lang.IllegalArgumentException If <code>object</code> is <code>null</code>.<br>
   *                                            If the copy constructor throws an exception.
   * @throws java.util.MissingResourceException If the object's class is abstract.<br>
   *                                            If the copy constructor can not be found or accessed.
   */
  public static Object copyByConstructor(Object object)
  {
    if (object == null)
    {
      throw new IllegalArgumentException("null object");
    } // if

    Class   objectClass = object.getClass();

    return(NetGraphUtility.createObject(objectClass,new Class  []{objectClass}, // constructorSignature
                                                    new Object []{object     })); // constructorParameters
  } // copyByConstructor()

  /**
   * Creates and returns a copy of the specified object using the
   * object's clone() method.<br><br>
   *
   * Returns <code>null</code> if the specified object is <code>null</code>.
   *
   * @param object Object to be copied.
   *
   * @return Copy of the specified object.
   *
   * @throws java.util.MissingResourceException If can not access an objects clone() method.<br>
   *                                            If the object's clone() method
   *                                            returns <code>null</code>.
   */
  public static Object copyByClone(Cloneable object)
  {
    Object clone = ((object != null) ? invokeMethod(object.getClass(),"clone", // methodName
                                                                      object,  // onObject
                                                                     null)     // parameters
                                    :null);

    if ((object != null) && (clone == null))
    {
      String objectClassName = object.getClass().getName();

      throw new MissingResourceException(new StringBuffer().append(objectClassName).append("'s clone() method returned null").toString(),objectClassName,objectClassName);
    } // if

    return(clone);
  } // copyByClone()

  ///////////////////////////////////////CREATE////////////////////////////////////

  /**
   * Loads and returns the class object based upon the specified
   * fully qualified class name.  The fully qualified class name
   * should include all package names.
   *
   * @param qualifiedClassName Fully qualified (with package names) class file.
   *
   * @return Class object based upon the specified class name.
   *
   * @throws java.lang.IllegalArgumentException If <code>qualifiedClassName</code> is <code>null</code>.
   * @throws java.util.MissingResourceException If <code>qualifiedClassName</code> can not be found.
   */
  public static Class loadClass(String qualifiedClassName)
  {
    if (qualifiedClassName == null)
    {
      throw new IllegalArgumentException("null qualifiedClassName");
    } // if

    Class loadedClass = null;

    try
    {
      loadedClass = Class.forName(qualifiedClassName);
    }
    catch(ClassNotFoundException ex)
    {
      throw new MissingResourceException(ex.getMessage(),qualifiedClassName,qualifiedClassName);
    } // try <-> catch()

    if (loadedClass == null)
    {
      throw new MissingResourceException(new StringBuffer().append("Unable to load class: ").append(qualifiedClassName).toString(),qualifiedClassName,qualifiedClassName);
    } // if

    return(loadedClass);
  } // loadClass()

  /**
   * Creates and returns an object of the specified class.
   * This method assumes the specified class has an empty
   * constructor.
   *
   * @param objectClass Class of the object to be created.
   *
   * @return Object of the specified class.
   *
   * @throws java.lang.IllegalArgumentException If <code>objectClass</code> is <code>null</code>.
   * @throws java.util.MissingResourceException If cannot create an object of type <code>objectClass</code>.<br>
   *                                            If the empty constructor can not be accessed.
   */
  public static Object createObject(Class objectClass)
  {
    if (objectClass == null)
    {
      throw new IllegalArgumentException("null objectClass");
    } // if

    Object object = null;
    String objectClassName = objectClass.getName();

    try
    {
      object = objectClass.newInstance();
    }
    catch(InstantiationException ex)
    {
      throw new MissingResourceException(ex.getMessage(),objectClassName,objectClassName);
    }
    catch(IllegalAccessException ex)
    {
      throw new MissingResourceException(ex.getMessage(),objectClassName,objectClassName);
    } // try <-> catch

    if (object == null)
    {
      throw new MissingResourceException(new StringBuffer().append("Unable to create a ").append(objectClassName).toString(),objectClassName,objectClassName);
    } // if

    return(object);
  } // createObject()

  /**
   * Creates an object using the specified constructor and collection
   * of objects to be passed as constructor parameters.
   *
   * @param constructor Constructor to be used to create the object.
   * @param constructorParameters Array of parameters to be passed to the constructor
   *                              function.
   *
   * @return Object of opaque type.
   *
   * @throws java.lang.IllegalArgumentException If <code>constructor</code> is <code>null</code>.<br>
   *                                            If the number of parameters in the object parameter
   *                                            collection does not match the number and general type
   *                                            of the number of constructor parameters.<br>
   *                                            If the constructor throws an exception.
   * @throws java.util.MissingResourceException If cannot create an object of the constructor's class.<br>
   *                                            If the constructor can not be accessed.
   */
  @SuppressWarnings("unchecked")
  public static Object createObject(Constructor constructor, Object[] constructorParameters)
  {
    if (constructor == null)
    {
      throw new IllegalArgumentException("null constructor");
    } // if

    Object object = null;

    try
    {
      object = constructor.newInstance(constructorParameters);
    }
    catch(InstantiationException ex)
    {
      String objectClassName = constructor.getDeclaringClass().getName();
      throw new MissingResourceException(ex.getMessage(),objectClassName,objectClassName);
    }
    catch(IllegalAccessException ex)
    {
      String objectClassName = constructor.getDeclaringClass().getName();
      throw new MissingResourceException(ex.getMessage(),objectClassName,objectClassName);
    }
    catch(InvocationTargetException ex)
    {
      throw new IllegalArgumentException(ex.getTargetException().getMessage());
    }
    catch(IllegalArgumentException ex)
    {
      throw ex;
    } // try <-> catch

    if (object == null)
    {
      String objectClassName = constructor.getDeclaringClass().getName();
      throw new MissingResourceException(new StringBuffer().append("Unable to create a ").append(objectClassName).toString(),objectClassName,objectClassName);
    } // if

    return(object);
  } // createObject()

  /**
   * Creates an object using the specified class and constructor signature (class types)
   * and collection of objects to be passed as constructor parameters.
   *
   * @param objectClass Class of object to be created.
   * @param constructorSignature Array of classes that represent the constructor's signature.
   * @param constructorParameters Array of parameters to be passed to the constructor
   *                              function.
   *
   * @return Object of opaque type.
   *
   * @throws java.lang.IllegalArgumentException If <code>objectClass</code> is <code>null</code>.<br>
   *                                            If <code>constructorSignature</code> is <code>null</code>.<br>
   *                                            If <code>constructorSignature</code> is empty.<br>
   *                                            If <code>constructorParameters</code> is <code>null</code>.<br>
   *                                            If <code>constructorParameters</code> is empty.<br>
   *                                            If the number of parameters in the object parameter
   *                                            collection does not match the number and general type
   *                                            of the number of constructor parameters.<br>
   *                                            If the constructor throws an exception.
   * @throws java.util.MissingResourceException If cannot create an object of type <code>objectClass</code>.<br>
   *                                            If a public constructor with the specified signature
   *                                            can not be found or accessed.
   */
  @SuppressWarnings("unchecked")
  public static Object createObject(Class objectClass, Class[] constructorSignature, Object[] constructorParameters)
  {
    if (objectClass == null)
    {
      throw new IllegalArgumentException("null objectClass");
    } // if

    if (constructorSignature == null)
    {
      throw new IllegalArgumentException("null constructorSignature");
    } // if

    if (constructorSignature.length <= 0)
    {
      throw new IllegalArgumentException("constructorSignature empty");
    } // if

    if (constructorParameters == null)
    {
      throw new IllegalArgumentException("null constructorParameters");
    } // if

    if (constructorParameters.length <= 0)
    {
      throw new IllegalArgumentException("constructorParameters empty");
    } // if

    Constructor constructor = null;

    try
    {
      constructor = objectClass.getConstructor(constructorSignature);
    }
    catch(NoSuchMethodException ex)
    {
      String objectClassName = objectClass.getName();
      throw new MissingResourceException(ex.getMessage(),objectClassName,objectClassName);
    }
    catch(SecurityException ex)
    {
      String objectClassName = objectClass.getName();
      throw new MissingResourceException(ex.getMessage(),objectClassName,objectClassName);
    } // try <-> catch

    if (constructor == null)
    {
      String objectClassName = objectClass.getName();
      throw new MissingResourceException(new StringBuffer().append("Unable to create a ").append(objectClassName).toString(),objectClassName,objectClassName);
    } // if

    return(createObject(constructor,constructorParameters));
  } // createObject()

  ///////////////////////////////////////INVOKE////////////////////////////////////

  /**
   * Invokes the specified class' parameterless method with the specified name.
   *
   * @param objectClass Class upon which to execute the specified method.
   * @param methodName Name of method to be executed.
   * @param onObject Object upon which to invoke the method.
   * @param methodParameters Array of method parameters to be passed (if any).
   *
   * @return Object returned from executed method.
   *
   * @throws java.lang.IllegalArgumentException If <code>objectClass</code> is <code>null</code>.<br>
   *                                            If <code>methodName</code> is <code>null</code>.<br>
   *                                            If the arguments are invalid for the method.<br>
   *                                            If the method throws an exception.
   * @throws java.util.MissingResourceException If a method by the specified name can not
   *                                            be retrieved.<br>
   *                                            If the method can not be accessed.
   */
  public static Object invokeMethod(Class objectClass, String methodName, Object onObject, Object[] methodParameters)
  {
    if (objectClass == null)
    {
      throw new IllegalArgumentException("null onClass");
    } // if

    if (methodName == null)
    {
      throw new IllegalArgumentException("null methodName");
    } // if

    Method method = null;
    String objectClassName = objectClass.getName();

    try
    {
      method = findMethod(objectClass,methodName);
    }
    catch(NoSuchMethodException ex)
    {
      throw new MissingResourceException(ex.getMessage(),objectClassName,objectClassName);
    }
    catch(SecurityException ex)
    {
      throw new MissingResourceException(ex.getMessage(),objectClassName,objectClassName);
    } // try <-> catch

    if (method == null)
    {
      throw new MissingResourceException(new StringBuffer().append("Unable to retrieve ").append(objectClassName).append("'s \"").append(methodName).append("\" method").toString(),objectClassName,objectClassName);
    } // if

    Object results = null;

    try
    {
      results = method.invoke(onObject,methodParameters);
    }
    catch(IllegalAccessException ex)
    {
      throw new MissingResourceException(ex.getMessage(),objectClassName,objectClassName);
    }
    catch(IllegalArgumentException ex)
    {
      throw ex;
    }
    catch(InvocationTargetException ex)
    {
      throw new IllegalArgumentException(ex.getTargetException().getMessage());
    } // try <-> catch

    return(results);
  } // invokeMethod()

  ////////////////////////////////////////OTHER////////////////////////////////////

  private static Method findMethod(Class objectClass, String methodName) throws NoSuchMethodException
  {
    // Object's own methods are left out: java.base does not open them to reflective access.
    for (Class searchClass = objectClass ; searchClass != null && searchClass != Object.class ; searchClass = searchClass.getSuperclass())
    {
      try
      {
        // A protected method, such as an inherited clone(), is made callable from here.
        Method method = searchClass.getDeclaredMethod(methodName,(Class[])null);
        method.setAccessible(true);
        return(method);
      }
      catch(NoSuchMethodException ex)
      {
        // continue with the superclass
      } // try <-> catch
    } // for()

    return(objectClass.getDeclaredMethod(methodName,(Class[])null));
  } // findMethod()

  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    } // try <-> catch
  } // classForName()
} // class: NetGraphUtility
