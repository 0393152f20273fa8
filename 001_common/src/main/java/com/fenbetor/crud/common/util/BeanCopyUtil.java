package com.fenbetor.crud.common.util;

import com.fenbetor.crud.common.exceptions.BusinessException;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * 描述： 属性拷贝工具
 */
public class BeanCopyUtil {

	/**
	 *
	 * 名称：getNullPropertyNames 描述： 返回值空属性的列表
	 * @param source <p>所属对象
	 * @return	<p>返回值类型： String[] 
	 */
	public static String[] getNullPropertyNames(Object source) {
		// Every readable property is read, so getClass makes "class" non-null and it never appears
		// in the result.
		BeanWrapper src = new BeanWrapperImpl(source);
		PropertyDescriptor[] pds = src
				.getPropertyDescriptors();

		Set<String> emptyNames = new HashSet<>();
		for (PropertyDescriptor pd : pds) {
			Object srcValue = src.getPropertyValue(pd.getName());
			if (srcValue == null) {
				emptyNames.add(pd.getName());
			}
		}
		
		// The order of the returned names is not defined, as they come from a HashSet.
		String[] result = new String[emptyNames.size()];
		return emptyNames.toArray(result);
	}
	
	/**
	 *
	 * 名称：copyPropertiesNotNull 描述： 拷贝属性不为空的属性
	 * @param src 源对象
	 * @param target <p>目标对象
	 * @return	<p>返回值类型： void 
	 */
	public static void copyPropertiesNotNull(Object src,Object target){
		// Null source properties are passed as names to ignore, so the target keeps its existing
		// values for them.
		BeanUtils.copyProperties(src, target,getNullPropertyNames(src));
	}

	/**
	 *
	 * 名称：copyPropertiesAll 描述： 拷贝所有属性
	 * @param src 源对象
	 * @param target <p>目标对象
	 * @return	<p>返回值类型： void 
	 */
	public static void copyPropertiesAll(Object src,Object target){
		// Null source values are copied too and overwrite the target's values.
		BeanUtils.copyProperties(src, target);
	}
	
	/**
	 *
	 * 名称：copyObject 描述：拷贝出一个对象
	 * @param src	源对象
	 * @param targetClass	目标类
	 * @param <T>	目标类
	 * @return	<p>返回值类型： T 
	 */
	public static <T> T copyObject(Object src,Class<T> targetClass){
		if(src==null){
			return null;
		}
		try {
			// targetClass needs an accessible no-arg constructor; a failure to create it is
			// wrapped in BusinessException.
			T t=targetClass.newInstance();
			BeanUtils.copyProperties(src, t);
			return t;
		} catch (InstantiationException | IllegalAccessException e) {
			throw new BusinessException(e);
		}
	}

	/**
	 *
	 * 名称：copyObjects 描述： 拷贝出对象列表
	 * @param src 源对象列表
	 * @param targetClass 目标类
	 * @param <T> 目标类
	 * @return	<p>返回值类型： java.util.List<T>
	 */
	public static <T> List<T> copyObjects(List src,Class<T> targetClass){
		// A null list gives null and an empty list gives an empty list; elements are copied in
		// iteration order.
		if(src==null){
			return null;
		}
		List<T> list=new ArrayList<>();
		for(Iterator it=src.iterator();it.hasNext();){
			T t;
			try {
				t = targetClass.newInstance();
			} catch (InstantiationException | IllegalAccessException e) {
				throw new BusinessException(e);
			}
			BeanUtils.copyProperties(it.next(),t);
			list.add(t);
		}
		return list;
	}
}
