/*
 * Around advice that runs the configured filters in list order on the call's first argument. It
 * returns the first non-null rejection instead of invoking the target; if all filters pass, the
 * target runs with the same arguments.
 */
package com.fenbetor.crud.common.stateless;

import com.fenbetor.crud.common.exceptions.BusinessException;

import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.zreport.crud.front.RequestEntity;
import org.zreport.crud.front.ResponseEntity;

public class StatelessSecurityAspect {
	private List<StatelessSecurityFilter> filters;
	
	public List<StatelessSecurityFilter> getFilters() {
		return filters;
	}

	public void setFilters(List<StatelessSecurityFilter> filters) {
		this.filters = filters;
	}

	/**
	 * 第一个入参须为RequestEntity，依次执行过滤器，有过滤器返回结果则直接返回，否则执行目标方法
	 * @param pjp 连接点
	 * @return 过滤器的拒绝结果或目标方法的返回值
	 * @throws Throwable 
	 */
	public Object round(ProceedingJoinPoint pjp) throws Throwable{
		Object[] objs=pjp.getArgs();
		// instanceof is false for null, so a null first argument is rejected too.
		if(objs.length==0||!(objs[0] instanceof RequestEntity)){
			throw new BusinessException("入参不正确");
		}
		
		for(StatelessSecurityFilter f:filters){
			ResponseEntity res=f.doFilter((RequestEntity)objs[0]);
			if(res!=null){
				return res;
			}
		}
		
		return pjp.proceed(objs);
	}
}
