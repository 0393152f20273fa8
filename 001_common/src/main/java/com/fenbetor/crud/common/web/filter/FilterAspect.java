/*
 * Runs a chain of named CrudFilter beans around methods annotated with Filters. The annotation's
 * comma-separated names are resolved from the Spring context. Each doFilter gets the call
 * arguments, and the first non-null result replaces the method call. Filters that returned null
 * then get doFinally in reverse order, both on a normal return and on a thrown error.
 */
package com.fenbetor.crud.common.web.filter;

import com.fenbetor.crud.common.web.filter.annotation.Filters;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class FilterAspect implements ApplicationContextAware {

	private Logger logger = Logger.getLogger(FilterAspect.class);

	private ApplicationContext ctx;

	@Pointcut("@annotation(com.fenbetor.crud.common.web.filter.annotation.Filters)")
	public void controllerAspect() {}

	@Around("controllerAspect()")
	public Object round(ProceedingJoinPoint pjp) throws Throwable {
		Object res = null;
		Object filterRes = null;
		List<CrudFilter> finallyList = new ArrayList<CrudFilter>();
		List<CrudFilter> flist = new ArrayList<CrudFilter>();
		Object[] objs = pjp.getArgs();
		try {
			String fs = getControllerMethodFilters(pjp);
			if(fs!=null&&fs.trim().length()>0){
				// Names are looked up exactly as split, without trimming. Blank entries are
				// skipped, and a name with no matching bean is logged and dropped.
				String[] names = fs.split(",");
				// 根据注解配置的名称查找过滤器
				for(String n:names){
					if(n!=null&&!n.trim().equals("")){
						try {
							CrudFilter f = ctx.getBean(n,CrudFilter.class);
							flist.add(f);
						} catch (Exception e) {
							logger.error("找不到过滤器"+n,e);
						}
					}
				}	
			}
			if (flist != null && flist.size() > 0) {
				for (CrudFilter f : flist) {
					// Take filters a,b,c, where a and b return null and c returns X. Then
					// finallyList is [b, a], the target method is never called, b and a run
					// doFinally, and X is returned.
					res = f.doFilter(objs);
					if (res != null) {
						filterRes = res;
						break;
					}
					else finallyList.add(0, f);
				}
			}
			if (res == null) res = pjp.proceed(objs);
		} catch (Throwable e) {
			if (finallyList != null && finallyList.size() > 0) {
				// The filters that passed still run doFinally, and then the original throwable is
				// rethrown.
				for (CrudFilter f : finallyList) res = f.doFinally(objs, res);
			}
			throw e;
		}
		if (finallyList != null && finallyList.size() > 0) {
			for (CrudFilter f : finallyList) res = f.doFinally(objs, res);
		}
		// 过滤器直接返回的结果不经 doFinally 修改
		return filterRes != null ? filterRes : res;
	}
	
	
	
	/**
	 * 获取目标方法上 Filters 注解配置的过滤器名称
	 * @param joinPoint
	 * @return 以逗号分隔的过滤器名称
	 * @throws Exception
	 */
	public static String getControllerMethodFilters(JoinPoint joinPoint) throws Exception {
		String targetName = joinPoint.getTarget().getClass().getName();
		String methodName = joinPoint.getSignature().getName();
		Object[] arguments = joinPoint.getArgs();
		Class<?> targetClass = Class.forName(targetName);
		Method[] methods = targetClass.getMethods();
		String description = "";
		// The target method is matched by name and parameter count only. The first public match
		// from getMethods supplies the Filters value.
		for (Method method : methods) {
			if (method.getName().equals(methodName)) {
				Class<?>[] clazzs = method.getParameterTypes();
				if (clazzs.length == arguments.length) {
					description = method.getAnnotation(Filters.class).filters();
					break;
				}
			}
		}
		return description;
	}

	@Override
	public void setApplicationContext(ApplicationContext ctx)
			throws BeansException {
		this.ctx = ctx;

	}

}
