/*
 * Runs the caller's beans in the real Spring context to check four library services: the @Filters
 * chain around CallerService.run, token storage with the @StatelessSecurity check,
 * DefaultRpcCaller lookup by service id, and traffic counting with its midnight cleaning. Filter
 * order is read from the static CallerService.LOG, which setUp empties because the list outlives
 * each test. The token and traffic checks depend on wall-clock time, so they sleep to place calls
 * inside or past the timeout and the minute boundary.
 */
package com.fenbetor.crud.params.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenbetor.crud.caller.CallerFilters.EchoService;
import com.fenbetor.crud.caller.CallerService;
import com.fenbetor.crud.common.exceptions.BusinessException;
import com.fenbetor.crud.common.remote.DefaultRpcCaller;
import com.fenbetor.crud.common.service.TaskService;
import com.fenbetor.crud.common.service.TraficService;
import com.fenbetor.crud.common.stateless.DefaultStatelessSecurityManager;
import com.fenbetor.crud.common.stateless.StatelessSecurityManager;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.scheduling.annotation.ScheduledAnnotationBeanPostProcessor;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.util.ReflectionTestUtils;
import org.zreport.crud.front.RequestEntity;
import org.zreport.crud.front.ResponseEntity;

/**
 * Jobs 6, 7, 8 and 12 through the application's own context and the caller's beans in
 * com.fenbetor.crud.caller.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:spring-context.xml")
public class CommonServicesTest {

	@Autowired
	private CallerService callerService;
	@Autowired
	private StatelessSecurityManager securityManager;
	@Autowired
	private CacheManager cacheManager;
	@Autowired
	private TraficService traficService;
	@Autowired
	private TaskService cleanCacheService;
	@Autowired
	private ScheduledAnnotationBeanPostProcessor scheduledProcessor;

	@Before
	public void setUp() {
		// LOG is a static list shared across tests, so leftover entries would break the order
		// assertions.
		CallerService.LOG.clear();
	}

	@Test
	public void filtersRunInOrderAndFinallyOverThosePassed() {
		assertEquals("done:x", callerService.run("x"));
		// Filters enter in listed order and finish in reverse; the unknown name missing in the
		// list is skipped without an error.
		assertEquals(Arrays.asList("a", "b", "run", "b-finally", "a-finally"), CallerService.LOG);

		CallerService.LOG.clear();
		assertEquals("blocked", callerService.run("stop"));
		// filterB blocks, so run never executes, and only filterA, which had passed, gets
		// doFinally.
		assertEquals(Arrays.asList("a", "b", "a-finally"), CallerService.LOG);

		CallerService.LOG.clear();
		try {
			callerService.run("fail");
			fail();
		} catch (BusinessException e) {
			// An exception from run still reaches both doFinally calls before it propagates.
			assertEquals(Arrays.asList("a", "b", "run", "b-finally", "a-finally"), CallerService.LOG);
		}
	}

	@Test
	public void tokensAreCreatedSavedRefreshedRemovedAndExpire() throws Exception {
		String token = securityManager.createToken();
		// A token is 32 lowercase hex characters.
		assertTrue(token.matches("[0-9a-f]{32}"));
		securityManager.saveToken("tom", token);
		assertEquals(token, securityManager.getToken("tom"));
		securityManager.removeToken("tom");
		assertNull(securityManager.getToken("tom"));

		DefaultStatelessSecurityManager shortLived = new DefaultStatelessSecurityManager();
		shortLived.setCacheManager(cacheManager);
		// The timeout is 300, in the unit the sleeps use. Saved at 0 and refreshed at 200, the
		// token lasts until 500, so it is present at 400; without the refresh it would have gone
		// at 300. At 800 it has expired.
		shortLived.setTimeout(300);
		shortLived.saveToken("ann", token);
		Thread.sleep(200);
		shortLived.refreshToken("ann");
		Thread.sleep(200);
		assertEquals(token, shortLived.getToken("ann"));
		Thread.sleep(400);
		assertNull(shortLived.getToken("ann"));
	}

	@Test
	public void securedMethodRunsOnlyWithTheSavedToken() {
		String token = securityManager.createToken();
		securityManager.saveToken("amy", token);
		assertEquals("data", callerService.secured(request("amy", token)).getType());

		// A wrong token, a missing token, a missing login name and an unknown user each give
		// noauth rather than an exception.
		String[][] refused = { { "amy", "wrong" }, { "amy", null }, { null, token }, { "nobody", token } };
		for (String[] r : refused) {
			assertEquals("noauth", callerService.secured(request(r[0], r[1])).getType());
		}
		try {
			// A @StatelessSecurity method whose argument is not a RequestEntity throws a
			// BusinessException instead of running.
			callerService.securedWithoutRequest("x");
			fail();
		} catch (BusinessException e) {
			assertEquals("入参不正确", e.getMessage());
		}
	}

	@Test
	public void rpcCallerRunsTheNamedServiceAndStopsIt() {
		RequestEntity req = request("tom", null);
		req.setServiceid("echoService");
		DefaultRpcCaller caller = new DefaultRpcCaller();
		ResponseEntity res = caller.execute(req);
		assertEquals("echo:tom", res.getMessage());
		caller.stop(req);
		// stop passes the very same request object on to the service's stop.
		assertSame(req, EchoService.stopped);
		// stop finds the service by the request's serviceid, not by an earlier execute
		RequestEntity other = request("ann", null);
		other.setServiceid("echoService");
		new DefaultRpcCaller().stop(other);
		assertSame(other, EchoService.stopped);
	}

	@Test
	public void trafficIsCountedAndCleanedAtMidnight() throws Exception {
		// keep add and count within one minute
		if (System.currentTimeMillis() % 60000 > 55000) {
			// Past 55000 ms less than 5 s of the minute is left; sleeping 6 s moves into the next
			// minute (for example from 57 s to 3 s).
			Thread.sleep(6000);
		}
		traficService.add("page");
		traficService.add("page");
		// Both adds fall in the same day, hour and minute buckets, and a key never added counts 0.
		assertEquals(2, traficService.countByDay("page"));
		assertEquals(2, traficService.countByHour("page"));
		assertEquals(2, traficService.countByMinute("page"));
		assertEquals(0, traficService.countByDay("other"));

		// clean empties the counts at once; the cron check below confirms the same job is also
		// scheduled.
		cleanCacheService.clean();
		assertEquals(0, traficService.countByDay("page"));
		// The registrar is a private field of the post-processor, so it is read by reflection to
		// list the cron tasks it registered.
		ScheduledTaskRegistrar registrar = (ScheduledTaskRegistrar) ReflectionTestUtils.getField(scheduledProcessor,
				"registrar");
		boolean midnight = false;
		for (CronTask task : registrar.getCronTaskList()) {
			// Six-field Spring cron: second 0, minute 0, hour 0, every day, which is midnight.
			midnight |= task.getExpression().equals("0 0 0 * * *");
		}
		assertTrue(midnight);
	}

	/**
	 * Sets only loginname and vcode; vcode carries the token that the security check compares.
	 */
	private RequestEntity request(String loginname, String vcode) {
		RequestEntity req = new RequestEntity();
		req.setLoginname(loginname);
		req.setVcode(vcode);
		return req;
	}
}
